/*
 * Plain holder for one settings row: two ad switches, the ad id, the more-apps link and the
 * privacy link. The switches are Boolean objects, so a row made with no setter calls holds nulls
 * rather than false.
 */
package com.media.girlontouch;

// One row of the app's remote settings (kptal/mediaentertainment.php).
public class AppInfo {
    public Boolean check_localad;
    public Boolean check_startapp_ad;
    public String startappid;
    public String moreapps;
    public String privacypolicy;

    public void setCheckLocalad(Boolean checkLocalad) {
        this.check_localad = checkLocalad;
    }

    public void setCheckStartappAd(Boolean checkStartappAd) {
        this.check_startapp_ad = checkStartappAd;
    }

    public void setStartappid(String startappid) {
        this.startappid = startappid;
    }

    public void setMoreapps(String moreapps) {
        this.moreapps = moreapps;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }
}
