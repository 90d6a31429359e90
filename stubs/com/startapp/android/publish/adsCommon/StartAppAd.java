// Stand-in for the StartApp ad SDK (an ad service, not served by the registries here):
// it shows no ad, it logs that an interstitial was asked for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial asked for by " + context.getClass().getSimpleName());
    }
}
