/*
 * Splash screen that checks storage and location permissions, loads ad and link settings from the
 * server, and after a delay moves on to TO_Start_Activity. With all permissions already granted,
 * onCreate starts the remote fetch and a 7 second timer at the same time. Otherwise it asks for
 * the permissions and starts both once the result comes back. A successful response fills the
 * static app_data list and AdConfig, and the timer then leads on. A failed response stores
 * defaults, cancels the timer and leaves at once. onDestroy cancels the timer so it cannot start
 * the next screen after this one is gone.
 */
package com.media.girlontouch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TO_SplashScreen extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Static list of settings, one AppInfo per response item or one default entry on failure. It
     * is only ever appended to, so entries from earlier launches in the same process remain.
     */
    public static ArrayList<AppInfo> app_data = new ArrayList<>();
    private Activity activity;
    AsyncHttpClient client = new AsyncHttpClient();
    boolean check_localad;
    boolean check_startapp_ad;
    boolean isTimerStarted;
    private Context mContext;
    private Timer tm;
    int success = 0;

    private boolean hasStoragePermissions() {
        int writeState = ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readState = ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int locationState = ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // True only when write, read and fine location are all granted. A single missing one sends
        // onCreate down the request path.
        return writeState == PackageManager.PERMISSION_GRANTED && readState == PackageManager.PERMISSION_GRANTED && locationState == PackageManager.PERMISSION_GRANTED;
    }

    private void fetchRemoteConfig() {
        RequestParams params = new RequestParams();
        params.put("packagename", this.mContext.getPackageName());
        this.client.post(AdConfig.SERVER_URL + "kptal/mediaentertainment.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // A success value other than 1 adds nothing to app_data and leaves AdConfig
                    // unchanged; the timer still moves on after 7 seconds.
                    TO_SplashScreen.this.success = response.getInt("success");
                    if (TO_SplashScreen.this.success == 1) {
                        JSONArray dataArray = response.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObj = dataArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jsonObj);
                            TO_SplashScreen.this.check_localad = jsonObj.getBoolean("check_localad");
                            TO_SplashScreen.this.check_startapp_ad = jsonObj.getBoolean("check_startapp_ad");
                            String startappid = jsonObj.getString("Startappid");
                            String moreapps = jsonObj.getString("moreapps");
                            String privacypolicy = jsonObj.getString("privacypolicy");
                            AppInfo appInfo = new AppInfo();
                            appInfo.setCheckLocalad(TO_SplashScreen.this.check_localad);
                            appInfo.setCheckStartappAd(TO_SplashScreen.this.check_startapp_ad);
                            appInfo.setStartappid(startappid);
                            appInfo.setMoreapps(moreapps);
                            appInfo.setPrivacypolicy(privacypolicy);
                            // Only the first item sets AdConfig; later items are only added to
                            // app_data.
                            if (i == 0) {
                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.STARTAPPID = startappid;
                                AdConfig.PRIVACY_POLICY = privacypolicy;
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }
                            TO_SplashScreen.app_data.add(appInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Fall back to default settings and continue without the remote config.
                AppInfo appInfo = new AppInfo();
                // Default entry with both ad flags on and empty strings, so app_data always holds
                // at least one entry after a failure.
                appInfo.setCheckLocalad(true);
                appInfo.setCheckStartappAd(true);
                appInfo.setStartappid("");
                appInfo.setMoreapps("");
                appInfo.setPrivacypolicy("");
                TO_SplashScreen.app_data.add(appInfo);
                // Goes on at once, in place of the timer, unless the timer or the user has ended the splash already.
                if (!TO_SplashScreen.this.isFinishing()) {
                    TO_SplashScreen.this.tm.cancel();
                    Intent intent = new Intent(TO_SplashScreen.this, TO_Start_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    TO_SplashScreen.this.startActivity(intent);
                    TO_SplashScreen.this.finish();
                }
                Log.e("Response : ", responseString);
            }
        });
    }

    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    /**
     * The task runs on the Timer's own thread after 7000 ms. A fast successful response still
     * waits out the full delay, because only the failure path leaves early.
     */
    public void startSplashTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                TO_SplashScreen.this.isTimerStarted = true;
                Intent intent = new Intent(TO_SplashScreen.this, TO_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                TO_SplashScreen.this.startActivity(intent);
                TO_SplashScreen.this.finish();
            }
        };
        this.tm = new Timer();
        // tm is the field that the failure callback and onDestroy cancel. A new call replaces the
        // reference to any earlier timer.
        this.tm.schedule(task, 7000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.on_activity_splash);
        this.mContext = this;
        this.activity = this;
        try {
            // Below API 21, neither the fetch nor the timer starts, so this screen does not move
            // on by itself.
            if (Build.VERSION.SDK_INT >= 21) {
                if (hasStoragePermissions()) {
                    fetchRemoteConfig();
                    startSplashTimer();
                } else {
                    requestStoragePermissions();
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Only the write and read results are checked. Example: write and read granted but
        // location denied still continues, while an empty result, such as a cancelled request,
        // closes the app screen.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            finish();
        } else {
            fetchRemoteConfig();
            startSplashTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume; only the timer task sets it to true.
        this.isTimerStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tm is null when the permissions were never granted, because startSplashTimer was then
        // never called.
        if (this.tm != null) {
            this.tm.cancel();
        }
    }
}
