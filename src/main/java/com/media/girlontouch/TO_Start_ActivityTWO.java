/*
 * Shows the second start screen, with buttons for start, privacy policy, more apps and rating, and
 * a horizontal strip of promoted apps fetched from the ad server. On every creation three
 * background tasks post this app's package name to the server and parse the JSON reply into three
 * lists: start, exit and interstitial. Each task's onPostExecute then calls setupAdRecyclerView,
 * which builds the strip from the start list when the shared success flag is 1. A receiver
 * finishes the activity on an ACTION_CLOSE broadcast. Tapping an ad posts a click report in the
 * background and opens that app's store page.
 */
package com.media.girlontouch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TO_Start_ActivityTWO extends AppCompatActivity {

    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Base of every server endpoint; each request appends a script name, e.g. HOST_URL +
     * "getalladsnew.php".
     */
    public static final String HOST_URL = AdConfig.SERVER_URL + "prank_adservice/";
    ImageView btnTapToStart;
    TextView txt_nav;
    RecyclerView ad_recycle_view;
    LinearLayout lin_see_all;
    private Context mContext;
    private Activity activity;
    private ImageView privacy, more,rate;
    /**
     * REQUEST_CODE_ASK_PERMISSIONS and PERMISSION_REQUEST_CODE are both 1, so the permission
     * request sent by requestStoragePermissions comes back under the PERMISSION_REQUEST_CODE case
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
    private CloseReceiver firstReceiver;
    /**
     * Each fetch method writes this from the reply's "success" field on a background thread.
     * setupAdRecyclerView reads whatever value the most recent reply stored.
     */
    int success = 0;
    /**
     * Key of the boolean in the package-named preferences file that records whether the app has
     * been launched before.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * Each fetch method appends to its own list, then hands that same list object to the matching
     * static setter in AdData.
     */
    ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
    /**
     * Raw reply of the last download-count or click report; it is only logged.
     */
    String result = "";
    private SharedPreferences pref;

    /**
     * Returns the flag as it was before this call, so the first call after install returns false
     * and stores true, and every later call returns true. commit() writes synchronously, so the
     * flag is on disk before the method returns.
     */
    private boolean checkFirstLaunch() {
        SharedPreferences pref1 = mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);
        boolean isInstalled = pref1.getBoolean(INSTALL_PREF, false);
        if (!isInstalled) {
            // Mark first launch
            pref1.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isInstalled;
    }


    /**
     * True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted; if either is missing,
     * onCreate asks for both again.
     */
    private boolean hasPermissions() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }
    /**
     * setupAdRecyclerView calls this when the start list cannot be shown; the body is empty, so
     * the strip is left without an adapter.
     */
    private void onAdsEmpty() {
    }

    /**
     * Blocking network call, so it runs only from ExitFetchTask's background thread. It posts
     * packagename as a form field. The reply must be a JSON object with an integer "success" and,
     * when that is 1, a "data" array of objects holding string app_name, package_name and
     * app_icon. Every network or JSON error is swallowed: the list keeps whatever items were added
     * before the failure, and success keeps its old value if the failure came before it was read.
     */
    private void fetchExitAds() {


        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL+"getalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp=httpclient.execute(httppost);
            String response=EntityUtils.toString(resp.getEntity());
            Log.i("Response : ",""+response);
            JSONObject resObject=new JSONObject(response);
            // getInt throws JSONException when "success" is missing or not numeric, which ends the
            // method without touching the list.
            success=resObject.getInt("success");
            if (success==1){
                JSONArray data=resObject.getJSONArray("data");
                // A missing key in one element throws and ends the loop, so items parsed before it
                // stay in the list. Example: with 5 elements and element 3 lacking app_icon, only
                // elements 0–2 are kept.
                for (int i=0;i<data.length();i++){
                    JSONObject mObject=data.getJSONObject(i);
                    String app_name=mObject.getString("app_name");
                    String package_name=mObject.getString("package_name");
                    String app_icon=mObject.getString("app_icon");
                    AdData adData=new AdData();
                    adData.setAppName(app_name);
                    adData.setPackageName(package_name);
                    adData.setIconUrl(app_icon);
                    arrAdDataExit.add(adData);
                    AdData.setExitAds(arrAdDataExit);
                }
            }
        } catch (ClientProtocolException ignored) {
        } catch (IOException | JSONException ignored) {
        }

    }

    /**
     * Same endpoint, request and parsing as fetchExitAds. The parsed apps go to the interstitial
     * list instead; it runs only from InterstitialFetchTask.
     */
    private void fetchInterstitialAds() {


        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL+"getalladsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp=httpclient.execute(httppost);
            String response=EntityUtils.toString(resp.getEntity());
            Log.i("Response : ",""+response);
            JSONObject resObject=new JSONObject(response);
            success=resObject.getInt("success");
            if (success==1){
                JSONArray data=resObject.getJSONArray("data");
                for (int i=0;i<data.length();i++){
                    JSONObject mObject=data.getJSONObject(i);
                    String app_name=mObject.getString("app_name");
                    String package_name=mObject.getString("package_name");
                    String app_icon=mObject.getString("app_icon");
                    AdData adData=new AdData();
                    adData.setAppName(app_name);
                    adData.setPackageName(package_name);
                    adData.setIconUrl(app_icon);
                    arrAdDataInterstitial.add(adData);
                    AdData.setInterstitialAds(arrAdDataInterstitial);
                }
            }
        } catch (ClientProtocolException ignored) {
        } catch (IOException | JSONException ignored) {
        }

    }
    /**
     * Same request and parsing as the other fetches, but it posts to get12adsnew.php. Its list is
     * the only one setupAdRecyclerView displays; it runs only from StartFetchTask.
     */
    private void fetchStartAds() {


        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL+"get12adsnew.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp=httpclient.execute(httppost);
            String response=EntityUtils.toString(resp.getEntity());
            Log.i("Response : ",""+response);
            JSONObject resObject=new JSONObject(response);
            success=resObject.getInt("success");
            if (success==1){
                JSONArray data=resObject.getJSONArray("data");
                for (int i=0;i<data.length();i++){
                    JSONObject mObject=data.getJSONObject(i);
                    String app_name=mObject.getString("app_name");
                    String package_name=mObject.getString("package_name");
                    String app_icon=mObject.getString("app_icon");
                    AdData adData=new AdData();
                    adData.setAppName(app_name);
                    adData.setPackageName(package_name);
                    adData.setIconUrl(app_icon);
                    arrAdDataStart.add(adData);
                    AdData.setStartAds(arrAdDataStart);
                }
            }
        } catch (ClientProtocolException ignored) {
        } catch (IOException | JSONException ignored) {
        }

    }
    /**
     * Asks for both permissions in one dialog. The system answers through
     * onRequestPermissionsResult with request code 1.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);

    }


    /**
     * Must run after setContentView and after mContext is set, because findViewById,
     * checkFirstLaunch and the fetch tasks all depend on them. onCreate calls it exactly once per
     * instance.
     */
    private void setupViews() {
        btnTapToStart = findViewById(R.id.lin_start);

        btnTapToStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TO_Start_ActivityTWO.this, TO_UnlockActivity.class);
                // If TO_UnlockActivity is already in the task, the activities above it are cleared
                // instead of a second copy being stacked on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(TO_Start_ActivityTWO.this);

            }
        });
        privacy = findViewById(R.id.policy);
        privacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AdConfig.PRIVACY_POLICY));
                startActivity(i);
            }
        });
        more = findViewById(R.id.more);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AdConfig.MOREAPPS));
                    startActivity(i);
                } catch (ActivityNotFoundException e2) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AdConfig.MOREAPPS));
                    startActivity(i);

                }

            }
        });
        rate = findViewById(R.id.rate);
        rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store app. If no app handles it,
                // ActivityNotFoundException drops through to the web page for the same package.
                Uri myUri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, myUri);
                // NO_HISTORY keeps the store page out of the history once the user leaves it.
                // MULTIPLE_TASK together with NEW_DOCUMENT opens it as its own entry in recents.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {

                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {

                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i);
                }

            }
        });

        // Registered here and unregistered unconditionally in onDestroy, so this registration must
        // happen on every creation. Any ACTION_CLOSE broadcast finishes this activity.
        IntentFilter filter1 = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new CloseReceiver();
        registerReceiver(firstReceiver, filter1);

        // True only on the first launch after install, so the download count is posted once per
        // install.
        if (!checkFirstLaunch()) {

            new DownloadCountTask().execute();
        }

            // AsyncTask.execute uses a serial executor, so these fetches run one after another in
            // this order. Each onPostExecute calls setupAdRecyclerView, so the strip is built up
            // to three times. Each build uses arrAdDataStart and the success value of the most
            // recent reply.
            new StartFetchTask().execute();
            new ExitFetchTask().execute();
            new InterstitialFetchTask().execute();

    }
    /**
     * Shows the strip only when the last stored success is 1 and the start list is non-empty.
     * Example: the start fetch returns 12 apps with success 1, and the strip is built. If the
     * later exit reply stores success 0, the next call takes the onAdsEmpty branch even though the
     * 12 apps are still in the list.
     */
    private void setupAdRecyclerView() {
        boolean adsFound=success==1&&arrAdDataStart.size()>0;
        if (adsFound) {

            ad_recycle_view = findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // A frozen RecyclerView performs no layout passes or scrolling until it is unfrozen.
            ad_recycle_view.setLayoutFrozen(true);
            // A span count of 1 with horizontal orientation lays the items out in a single row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            ad_recycle_view.setLayoutManager(layoutManager);
            AdAdapter mAdAdapter=new AdAdapter(mContext, arrAdDataStart);
            ad_recycle_view.setAdapter(mAdAdapter);

            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The position indexes arrAdDataStart, which is the same list the adapter
                    // binds, so the clicked row and the opened app always match.
                    openAppPage(arrAdDataStart.get(position).getAppName(), arrAdDataStart.get(position).getPackageName());


                }
            });
        } else {
            onAdsEmpty();
        }

    }
    /**
     * Blocking call, run only from DownloadCountTask. It posts only the package name; the reply is
     * logged and network errors are swallowed.
     */
    private void updateDownloadCount() {


        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL+"updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp=httpclient.execute(httppost);
            result=EntityUtils.toString(resp.getEntity());
            Log.i("Response : ",""+result);
        } catch (ClientProtocolException ignored) {
        } catch (IOException ignored) {
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                boolean newSettings = Settings.canDrawOverlays(this);

            }
        }

    }

    /**
     * super is not called, so this activity stays in the stack. TO_Start_Activity is started on
     * top of it and an ad is shown.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, TO_Start_Activity.class);
        startActivity(intent);
        StartAppAd.showAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; calling it afterwards throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.on_startactivity2);
        // Mrec banner centred in the main layout
        RelativeLayout rllADParent = (RelativeLayout) findViewById(R.id.mainLayout);

        Mrec mMrec = new Mrec(this);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The Mrec banner is added to mainLayout at its natural size, centred horizontally.
        rllADParent.addView(mMrec, params);
        // These are assigned before hasPermissions, requestStoragePermissions and setupViews, all
        // of which dereference them.
        mContext = this;
        activity = this;

        // The runtime check runs only on SDK levels above LOLLIPOP. Older devices are not asked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                requestStoragePermissions();
            }
        }


        setupViews();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the registerReceiver in setupViews.
        unregisterReceiver(firstReceiver);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int result1 = grantResults[1];
                }
            }
        }
    }

    /**
     * Binds each AdData to an on_adview_listitem row. The constructor keeps a reference to the
     * caller's list rather than a copy, so items appended to arrAdDataStart later appear at the
     * next bind.
     */
    public class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {

        int layoutResourceId;
        ArrayList<AdData> data = new ArrayList<>();
        Context context;

        public AdAdapter(Context context,
                         ArrayList<AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.on_adview_listitem, viewGroup, false);
            return new AdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            AdData adData = data.get(position);

            // Picasso loads the icon URL asynchronously into the row's image. It is given the
            // outer mContext, not the adapter's context field.
            Picasso
                    .with(mContext)
                    .load(adData.getIconUrl())
                    .into(holder.appicon);

            holder.appname.setText(adData.getAppName());
            // The plain setTextSize overload uses scaled pixels, so 12 means 12sp.
            holder.appname.setTextSize(12);

        }
    }
    /**
     * Holds one promoted app's name, package and icon URL. The static lists give the rest of the
     * process access to the most recently fetched lists; their setters replace the reference and
     * do not copy.
     */
    public static class AdData {


        public static ArrayList<AdData> arrAdDataStart = new ArrayList<>();
        public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<>();

        /**
         * Starts as empty strings, so the getters return null only after a setter was given null.
         */
        String app_name = "", package_name = "", app_icon = "";

        public static void setInterstitialAds(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public static void setStartAds(ArrayList<AdData> arrAdDataStart) {
            AdData.arrAdDataStart = arrAdDataStart;
        }

        public String getIconUrl() {
            return app_icon;
        }
        public void setIconUrl(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getAppName() {
            return app_name;
        }
        public String getPackageName() {
            return package_name;
        }

        public static void setExitAds(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }






        public void setAppName(String app_name) {
            this.app_name = app_name;
        }
        public void setPackageName(String package_name) {
            this.package_name = package_name;
        }


    }
    /**
     * Inner (non-static) class, so finish() closes the enclosing activity. Its IntentFilter admits
     * only ACTION_CLOSE, so every broadcast reaching this registration passes the check.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals(ACTION_CLOSE)) {
                finish();
            }

        }
    }
    /**
     * Blocking call, run only from ReportClickTask. It posts the source package, the clicked
     * package and adtype "1" to the same script as updateDownloadCount; the reply is only logged.
     */
    private void reportAdClick(String packageName) {


        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL+"updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", packageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp=httpclient.execute(httppost);
            result=EntityUtils.toString(resp.getEntity());
            Log.i("Response : ",""+result);
        } catch (ClientProtocolException ignored) {
        } catch (IOException ignored) {
        }

    }

    private void openAppPage(String name, String packageName) {
        // The report runs in the background, so the store page opens whether or not the report
        // succeeds.
        new ReportClickTask().execute(packageName);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }
    /**
     * Expects exactly one argument, the clicked package name, read as params[0].
     */
    private class ReportClickTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            reportAdClick(params[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
    /**
     * Runs updateDownloadCount off the main thread. setupViews starts it only on the first launch.
     */
    private class DownloadCountTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCount();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
    /**
     * doInBackground does the network fetch; onPostExecute runs on the main thread, where
     * setupAdRecyclerView may touch views.
     */
    private class StartFetchTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            fetchStartAds();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setupAdRecyclerView();
        }
    }
    /**
     * Fetches the exit list. It rebuilds the start strip afterwards as well, using the success
     * value from the exit reply.
     */
    private class ExitFetchTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            fetchExitAds();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setupAdRecyclerView();
        }
    }
    /**
     * Fetches the interstitial list. It is the last task queued, so its reply's success value
     * decides the final state of the strip.
     */
    private class InterstitialFetchTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            fetchInterstitialAds();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setupAdRecyclerView();
        }
    }
}
