/*
 * Process-wide ad settings: the service address, read once when the class loads, and values copied
 * from the first settings row.
 */
package com.media.girlontouch;

public class AdConfig {
    // Address of the app's ad service; the system property server.url points it elsewhere.
    public static final String SERVER_URL = System.getProperty("server.url", "http://203.0.113.10/");
    public static String MOREAPPS;
    public static String STARTAPPID;
    public static String PRIVACY_POLICY;
    public static boolean ADMOB_FETCH_IDS;
}
