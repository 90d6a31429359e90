/*
 * Exit screen that asks the user to confirm leaving, with a medium rectangle banner and a
 * three-column grid of promoted apps. onCreate assigns mContext and then calls setupViews.
 * setupViews shows cached exit ads at once, or else starts LoadAdsTask. That task runs fetchAds
 * off the main thread and calls setupAdRecycler when it finishes. Tapping a grid item reports the
 * click in the background through SendDownloadCountTask and opens the app's store page. Yes opens
 * the thank-you screen and an interstitial; no goes back to TO_Start_Activity.
 */
package com.media.girlontouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TO_AdViewExit extends Activity implements View.OnClickListener {
    public static final String HOST_URL = AdConfig.SERVER_URL + "prank_adservice/";
    RecyclerView ad_exit_recycle_view;
    /**
     * List behind the grid. It is replaced by the shared exit-ad list in setupViews and
     * setupAdRecycler, and fetchAds appends to it.
     */
    ArrayList<TO_Start_Activity.AdData> arrAdData = new ArrayList<>();
    ImageView btnNo;
    ImageView btnYes;
    private Context mContext;
    int success = 0;

    /**
     * Binds each ad's icon and name into a grid cell. Item count and positions follow the list
     * passed in, which is the activity's arrAdData.
     */
    public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        int layoutResourceId;
        ArrayList<TO_Start_Activity.AdData> data = new ArrayList<>();
        Context context;

        public AdListAdapter(Context context, ArrayList<TO_Start_Activity.AdData> arrayList) {
            this.data = arrayList;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(AdViewHolder adViewHolder, int position) {
            TO_Start_Activity.AdData adData = this.data.get(position);
            // Picasso is given mContext, so setupAdRecycler must only run after onCreate has
            // assigned it.
            Picasso.with(TO_AdViewExit.this.mContext).load(adData.getIconUrl()).into(adViewHolder.appicon);
            adViewHolder.appname.setText(adData.getAppName());
            adViewHolder.appname.setTextSize(12.0f);
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.on_adview_listitem_exit, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }
    }

    private class LoadAdsTask extends AsyncTask<Void, Void, Void> {
        private LoadAdsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            // Runs the blocking HTTP call on the background thread. onPostExecute then builds the
            // grid on the main thread, because views cannot be touched from here.
            TO_AdViewExit.this.fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            TO_AdViewExit.this.setupAdRecycler();
        }
    }

    private class SendDownloadCountTask extends AsyncTask<String, Void, Void> {
        private SendDownloadCountTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strArr) {
            // Only the first argument is used: the package name of the tapped ad.
            TO_AdViewExit.this.sendDownloadCount(strArr[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
        }
    }

    private void setupAdRecycler() {
        // Reads the shared exit-ad list again, so this works both for the cached path and after
        // fetchAds has filled the list.
        this.arrAdData = TO_Start_Activity.AdData.getExitAds();
        if (this.arrAdData.size() > 0) {
            this.ad_exit_recycle_view = (RecyclerView) findViewById(R.id.ad_exit_recycle_view);
            this.ad_exit_recycle_view.setHasFixedSize(true);
            // A frozen RecyclerView skips layout updates and scrolling, so the grid stays as first
            // laid out.
            this.ad_exit_recycle_view.setLayoutFrozen(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.ad_exit_recycle_view.setLayoutManager(gridLayoutManager);
            AdListAdapter adListAdapter = new AdListAdapter(this.mContext, this.arrAdData);
            this.ad_exit_recycle_view.setAdapter(adListAdapter);
            ItemClickSupport.addTo(this.ad_exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                    // The position maps straight into arrAdData, the same list the adapter was
                    // built from.
                    TO_AdViewExit.this.openAppPage(TO_AdViewExit.this.arrAdData.get(position).getAppName(), TO_AdViewExit.this.arrAdData.get(position).getPackageName());
                }
            });
            return;
        }
        // Reached when neither the cache nor the fetch produced any ads.
        onAdsUnavailable();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than btnno or btnyes does nothing.
        if (id != R.id.btnno) {
            if (id == R.id.btnyes) {
                // Yes starts the thank-you screen and then an interstitial, without finishing this
                // activity.
                startActivity(new Intent(this.mContext, TO_ThankyouActivity.class));
                StartAppAd.showAd(this);
            }
        } else {
            Intent intent = new Intent(this.mContext, TO_Start_Activity.class);
            // With CLEAR_TOP, an existing TO_Start_Activity in the task is brought back and the
            // activities above it are removed, instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.on_adview_layout_exit);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        Mrec mrec = new Mrec(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(mrec, layoutParams);
        // mContext must be set before setupViews, because the adapter, fetchAds and openAppPage
        // all use it.
        this.mContext = this;
        setupViews();
    }

    // Back is ignored on this screen; the user has to pick yes or no.
    @Override
    public void onBackPressed() {
    }

    private void fetchAds() {
        HttpClient httpClient = new DefaultHttpClient();
        // Blocking call; it is only reached through LoadAdsTask.doInBackground.
        HttpPost httpPost = new HttpPost(AdConfig.SERVER_URL + "prank_adservice/getalladsnew.php");
        try {
            // The 3 is only the initial capacity; a single parameter, the package name, is sent.
            List<NameValuePair> params = new ArrayList<>(3);
            params.add(new BasicNameValuePair("packagename", this.mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            String response = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            Log.i("Response : ", "" + response);
            JSONObject jsonResponse = new JSONObject(response);
            this.success = jsonResponse.getInt("success");
            // Any success value other than 1 leaves the list as it was, so setupAdRecycler then
            // finds nothing to show.
            if (this.success == 1) {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObj = dataArray.getJSONObject(i);
                    String appName = jsonObj.getString("app_name");
                    // The value is discarded, but getString still throws if app_desc is missing,
                    // which ends parsing at that item.
                    jsonObj.getString("app_desc");
                    String packageName = jsonObj.getString("package_name");
                    String iconUrl = jsonObj.getString("app_icon");
                    TO_Start_Activity.AdData adData = new TO_Start_Activity.AdData();
                    adData.setAppName(appName);
                    adData.setPackageName(packageName);
                    adData.setIconUrl(iconUrl);
                    this.arrAdData.add(adData);
                    // Publishes the growing list through setExitAds after each item, which is what
                    // setupAdRecycler and later visits read back.
                    TO_Start_Activity.AdData.setExitAds(this.arrAdData);
                }
            }
        } catch (IOException | JSONException unused) {
        }
    }

    private void setupViews() {
        this.btnYes = (ImageView) findViewById(R.id.btnyes);
        this.btnNo = (ImageView) findViewById(R.id.btnno);
        this.btnYes.setOnClickListener(this);
        this.btnNo.setOnClickListener(this);
        this.arrAdData = TO_Start_Activity.AdData.getExitAds();
        if (this.arrAdData.size() > 0) {
            setupAdRecycler();
        } else {
            new LoadAdsTask().execute();
        }
    }

    private void sendDownloadCount(String clickedPackageName) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(AdConfig.SERVER_URL + "prank_adservice/updatedownloadcount.php");
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("frompackagename", this.mContext.getPackageName()));
            params.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            // Sends this screen's fixed ad type value together with the source and clicked package
            // names.
            params.add(new BasicNameValuePair("adtype", "2"));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            // The response is only logged, and IOException is swallowed, so a failed count has no
            // visible effect.
            Log.i("Response : ", "" + EntityUtils.toString(httpClient.execute(httpPost).getEntity()));
        } catch (IOException unused) {
        }
    }

    // Nothing is shown when there are no ads.
    private void onAdsUnavailable() {
    }

    private void openAppPage(String appName, String packageName) {
        // The click is reported in the background and does not wait before the store page opens.
        new SendDownloadCountTask().execute(packageName);
        try {
            // The market URI is tried first. If no installed app handles it,
            // ActivityNotFoundException falls back to the store's web page in a browser.
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
