package com.media.girlontouch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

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
    public static ArrayList<AppInfo> app_data = new ArrayList();
    private Activity activity;
    AsyncHttpClient client = new AsyncHttpClient();
    boolean check_localad;
    boolean check_startapp_ad;
    boolean isTimerStarted;
    private Context mContext;
    private Timer tm;
    int success = 0;

    private boolean hasStoragePermissions() {
        int writeState = ContextCompat.checkSelfPermission(this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readState = ContextCompat.checkSelfPermission(this.mContext, "android.permission.READ_EXTERNAL_STORAGE");
        int locationState = ContextCompat.checkSelfPermission(this.mContext, "android.permission.ACCESS_FINE_LOCATION");
        return writeState == 0 && readState == 0 && locationState == 0;
    }

    private void fetchRemoteConfig() {
        RequestParams params = new RequestParams();
        params.put("packagename", this.mContext.getPackageName());
        this.client.post(AdConfig.SERVER_URL + "kptal/mediaentertainment.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jSONObject) {
                Log.e("Response : ", jSONObject.toString());
                try {
                    JSONObject jSONObject2 = new JSONObject(String.valueOf(jSONObject));
                    TO_SplashScreen.this.success = jSONObject2.getInt("success");
                    if (TO_SplashScreen.this.success == 1) {
                        JSONArray jSONArray = jSONObject2.getJSONArray("data");
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
                            Log.i("ARRAY : ", "" + jSONObject3);
                            TO_SplashScreen.this.check_localad = jSONObject3.getBoolean("check_localad");
                            TO_SplashScreen.this.check_startapp_ad = jSONObject3.getBoolean("check_startapp_ad");
                            String string = jSONObject3.getString("Startappid");
                            String string2 = jSONObject3.getString("moreapps");
                            String string3 = jSONObject3.getString("privacypolicy");
                            AppInfo appInfo = new AppInfo();
                            appInfo.setCheckLocalad(Boolean.valueOf(TO_SplashScreen.this.check_localad));
                            appInfo.setCheckStartappAd(Boolean.valueOf(TO_SplashScreen.this.check_startapp_ad));
                            appInfo.setStartappid(string);
                            appInfo.setMoreapps(string2);
                            appInfo.setPrivacypolicy(string3);
                            if (i2 == 0) {
                                AdConfig.MOREAPPS = string2;
                                AdConfig.STARTAPPID = string;
                                AdConfig.PRIVACY_POLICY = string3;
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
            public void onFailure(int i, Header[] headers, String str, Throwable th) {
                // Fall back to default settings and continue without the remote config.
                AppInfo appInfo = new AppInfo();
                Boolean enabled = Boolean.valueOf(true);
                appInfo.setCheckLocalad(enabled);
                appInfo.setCheckStartappAd(enabled);
                appInfo.setStartappid("");
                appInfo.setMoreapps("");
                appInfo.setPrivacypolicy("");
                TO_SplashScreen.app_data.add(appInfo);
                // Goes on at once, in place of the timer, unless the timer or the user has ended the splash already.
                if (!TO_SplashScreen.this.isFinishing()) {
                    TO_SplashScreen.this.tm.cancel();
                    Intent intent = new Intent(TO_SplashScreen.this, TO_Start_Activity.class);
                    intent.addFlags(65536);
                    TO_SplashScreen.this.startActivity(intent);
                    TO_SplashScreen.this.finish();
                }
                Log.e("Response : ", str);
            }
        });
    }

    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"}, 1);
    }

    public void startSplashTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                TO_SplashScreen.this.isTimerStarted = true;
                Intent intent = new Intent(TO_SplashScreen.this, TO_Start_Activity.class);
                intent.addFlags(65536);
                TO_SplashScreen.this.startActivity(intent);
                TO_SplashScreen.this.finish();
            }
        };
        this.tm = new Timer();
        this.tm.schedule(task, 7000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.on_activity_splash);
        this.mContext = this;
        this.activity = this;
        try {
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
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 1) {
            return;
        }
        if (iArr.length <= 0 || iArr[0] != 0 || iArr[1] != 0) {
            finish();
        } else {
            fetchRemoteConfig();
            startSplashTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isTimerStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.tm != null) {
            this.tm.cancel();
        }
    }
}
