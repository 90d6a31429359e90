/*
 * Supplies the remote settings the ad screens need. requestAppData answers at once when the list
 * already holds rows; otherwise it posts the package name to the service, turns each row of the
 * JSON "data" array into an AppInfo and copies the first row into AdConfig. Every outcome ends in
 * onAppData, which adds a default row when nothing arrived and then calls back, so after the
 * callback app_data always holds at least one row.
 */
package com.media.girlontouch;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TO__MyApplication extends Application {
    // The app's remote settings, as the splash screen filled them.
    public static ArrayList<AppInfo> app_data = TO_SplashScreen.app_data;

    public interface StartAdListener {
        void onDataLoaded();
    }

    // Calls back once the settings are there: at once when the splash screen got them,
    // else after asking the ad service for them, with the splash screen's defaults when that fails.
    public void requestAppData(final StartAdListener listener) {
        if (!app_data.isEmpty()) {
            listener.onDataLoaded();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("packagename", getPackageName());
        new AsyncHttpClient().post(AdConfig.SERVER_URL + "kptal/mediaentertainment.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A body that is not JSON, that lacks "data", or that has a row missing one of
                    // the five keys throws JSONException; the loop stops there, and rows added
                    // before it stay.
                    JSONArray dataArray = new JSONObject(new String(responseBody)).getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObj = dataArray.getJSONObject(i);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setCheckLocalad(jsonObj.getBoolean("check_localad"));
                        appInfo.setCheckStartappAd(jsonObj.getBoolean("check_startapp_ad"));
                        appInfo.setStartappid(jsonObj.getString("Startappid"));
                        appInfo.setMoreapps(jsonObj.getString("moreapps"));
                        appInfo.setPrivacypolicy(jsonObj.getString("privacypolicy"));
                        // Only row 0 feeds AdConfig; with three rows, rows 1 and 2 land only in
                        // app_data.
                        if (i == 0) {
                            AdConfig.MOREAPPS = appInfo.moreapps;
                            AdConfig.STARTAPPID = appInfo.startappid;
                            AdConfig.PRIVACY_POLICY = appInfo.privacypolicy;
                            AdConfig.ADMOB_FETCH_IDS = true;
                        }
                        app_data.add(appInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onAppData(listener);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Connection errors and error statuses alike fall back to the defaults.
                onAppData(listener);
            }
        });
    }

    private void onAppData(StartAdListener listener) {
        if (app_data.isEmpty()) {
            AppInfo appInfo = new AppInfo();
            appInfo.setCheckLocalad(true);
            appInfo.setCheckStartappAd(true);
            appInfo.setStartappid("");
            appInfo.setMoreapps("");
            appInfo.setPrivacypolicy("");
            app_data.add(appInfo);
        }
        listener.onDataLoaded();
    }
}
