/*
 * Shows the tap-to-start screen: it adds an ad banner, asks for storage and camera permissions,
 * and wires a start image that opens the next screen. setupViews starts three background tasks,
 * run in order, that each post the app's package name to an ad server and parse a JSON list of
 * apps into AdData lists. Each then calls showStartAds, which builds a three-column grid from the
 * start list at most once. Tapping a grid item reports the click and opens the app's store page.
 * The shared success field holds the flag from whichever reply was parsed last, and a broadcast
 * receiver lets other screens close this one.
 */
package com.media.girlontouch;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class TO_Start_Activity extends Activity 
{
	/**
	 * Action that other screens broadcast to make CloseReceiver finish this activity.
	 */
	public static final String ACTION_CLOSE="ACTION_CLOSE";
    private CloseReceiver firstReceiver;
     /**
      * Preference key that records that the first launch has already been reported.
      */
     private static String INSTALL_PREF = "install_pref_infius"; 
	ImageView btnTapToStart;
	/**
	 * Base path for every server request; each loader appends its own script name.
	 */
	public static final String HOST_URL=AdConfig.SERVER_URL+"prank_adservice/";
	/**
	 * Equal to REQUEST_CODE_ASK_PERMISSIONS, so the request made in requestPermissions is answered
	 * in this code's case of onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;
	private static final int PERMISSION_REQUEST_CODE_READ = 2;
	private SharedPreferences pref;
	private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;
	private Context mContext;
	/**
	 * Last "success" value parsed by any loader; showStartAds reads it, so the order in which
	 * replies arrive decides whether the grid can be built.
	 */
	int success=0;
	private Activity activity;
	/**
	 * Raw reply of the last download or click report; it is logged but never parsed.
	 */
	String  result="";
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    // Only request code 1 is handled, which is the code requestPermissions uses for both
	    // permissions together.
	    switch (requestCode) {
	        case PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// the camera result is read but not acted on
					int cameraResult = grantResults[1];
				}
			}
	    }
	}	
	/**
	 * Back does not call super, so this activity stays open; instead the exit screen is started
	 * and an ad is shown over it.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, TO_AdViewExit.class));
		StartAppAd.showAd(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.on_taptostartactivity);
		// The ad SDK is initialised before the Mrec banner below is created.
		StartAppSDK.init(this, AdConfig.STARTAPPID, true);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		Mrec startAppBanner = new Mrec(this);
		RelativeLayout.LayoutParams liParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A RelativeLayout child with no vertical rule sits at the top, so the banner is centred
		// along the top edge.
		liParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(startAppBanner, liParam);

		((TO__MyApplication)getApplication()).requestAppData(new TO__MyApplication.StartAdListener() {
			@Override
			public void onDataLoaded() {

				if (isNetworkAvailable()) {
					// the start ad flag is read but not acted on
					TO__MyApplication.app_data.get(0).check_startapp_ad.booleanValue();
				}
				else Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
			}
		});
		// mContext and activity must be set before hasPermissions, requestPermissions and
		// setupViews run, since all of them use these fields.
		mContext=this;
		activity=this;
		// Permissions are checked only when the API level is above 21, and requested only when one
		// is missing.
		if (Build.VERSION.SDK_INT > 21) {
			if (!hasPermissions()) requestPermissions();
		}
		setupViews();
    }
	/**
	 * Returns whether the flag was already stored and stores it if not: the first call returns
	 * false and writes true, and every later call returns true.
	 */
	private boolean checkAndMarkInstalled(){
		 
		  boolean installed = mContext .getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE)
			        .getBoolean(INSTALL_PREF, false);
		  if(!installed){
			  SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);
			  // commit writes synchronously, so the flag is saved before the download report below
			  // starts.
			  prefs.edit().putBoolean(INSTALL_PREF, true).commit();
		  }
		  return installed;
		 }
	private void setupViews() 
	{
		btnTapToStart=(ImageView)findViewById(R.id.lin_start);
		btnTapToStart.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent i = new Intent(TO_Start_Activity.this,TO_Start_ActivityTWO.class);
				// If the target screen is already in the task, the activities above it are cleared
				// instead of a second copy being stacked.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				StartAppAd.showAd(TO_Start_Activity.this);

			}
		});
		// Registered here and unregistered in onDestroy; because setupViews always runs from
		// onCreate, every destroy has a matching registration.
		IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new CloseReceiver();
        registerReceiver(firstReceiver, filter);

		// report the download only once, on the first launch
		if (!checkAndMarkInstalled()){
			new UpdateDownloadCountTask().execute();
		}

		// AsyncTask runs tasks one at a time on one background thread by default, so these loaders
		// run in this order, and each onPostExecute follows its own load.
		new StartAdsTask().execute();
		new ExitAdsTask().execute();
		new InterstitialAdsTask().execute();

	}
	
	/**
	 * Finishes this activity when another screen broadcasts ACTION_CLOSE.
	 */
	class CloseReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        { 
            Log.e("FirstReceiver", "FirstReceiver");
            if(intent.getAction().equals(ACTION_CLOSE))
            {   
                TO_Start_Activity.this.finish();
            }    

        }
    }
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Unregistering stops the receiver from outliving the activity it finishes.
	    unregisterReceiver(firstReceiver);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (requestCode == PERMISSION_REQUEST_CODE) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            // Only checks the overlay permission; the result leads to no action.
	            if (Settings.canDrawOverlays(this)) {
	                // You have permission
	            }
	        }
	    }
	}
	private void requestPermissions() 
	{
		// Both permissions are asked for in one dialog round, and the answer comes back with
		// request code 1.
		ActivityCompat.requestPermissions(activity, new String[]
				{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
	            REQUEST_CODE_ASK_PERMISSIONS);
	}
		
	/**
	 * Returns true only when storage and camera are both granted; one missing grant makes
	 * requestPermissions ask for both again.
	 */
	private boolean hasPermissions() 
	{
         int res1 = ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
         int res2 = ContextCompat.checkSelfPermission(mContext,Manifest.permission.CAMERA);
         if (res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED) 
         	return true;
         else  return false;
	}

	 /**
	  * Runs on the background thread of ExitAdsTask. It posts the packagename form field and
	  * expects a JSON object with "success" and, when that is 1, a "data" array of objects with
	  * app_name, package_name and app_icon. Network and parse errors are swallowed, leaving the
	  * list unchanged; an error before "success" is read also leaves the shared success field
	  * unchanged.
	  */
	 private void loadExitAds() {

		 HttpClient httpClient = new DefaultHttpClient();
		 HttpPost httpPost = new HttpPost(HOST_URL+"getalladsnew.php");

		 try {
			 List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			 params.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
			 httpPost.setEntity(new UrlEncodedFormEntity(params));

			 HttpResponse httpResponse = httpClient.execute(httpPost);
			 HttpEntity httpEntity = httpResponse.getEntity();
			 String response = EntityUtils.toString(httpEntity);
			 Log.i("Response : "  , ""+response);

			 JSONObject jsonResponse = new JSONObject(response);
			 success = jsonResponse.getInt("success");
			 if(success==1) {
				 JSONArray dataArray = jsonResponse.getJSONArray("data");
				 for (int i = 0; i < dataArray.length(); i++) {
					 JSONObject jsonObj = dataArray.getJSONObject(i);
					 String appname = jsonObj.getString("app_name");
					 String packagename = jsonObj.getString("package_name");
					 String iconurl = jsonObj.getString("app_icon");

					 AdData objAdData = new AdData();
					 objAdData.setAppName(appname);
					 objAdData.setPackageName(packagename);
					 objAdData.setIconUrl(iconurl);

					 // Entries are appended, so the list grows across repeated loads.
					 arrAdDataExit.add(objAdData);

					 // The same list object is handed to AdData on every pass, so the static list
					 // and this activity's field end up as one list; an empty data array never
					 // makes this call.
					 AdData.setExitAds(arrAdDataExit);
				 }
			 }
		 } catch (ClientProtocolException e) {
		 } catch (IOException e) {
		 } catch (JSONException e) {
		 }
	 }

	 /**
	  * Sends the same request to the same script as loadExitAds and parses the reply the same way,
	  * but fills the interstitial list.
	  */
	 private void loadInterstitialAds() {

		 HttpClient httpClient = new DefaultHttpClient();
		 HttpPost httpPost = new HttpPost(HOST_URL+"getalladsnew.php");

		 try {
			 List<NameValuePair> params = new ArrayList<NameValuePair>(11);
			 params.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
			 httpPost.setEntity(new UrlEncodedFormEntity(params));

			 HttpResponse httpResponse = httpClient.execute(httpPost);
			 HttpEntity httpEntity = httpResponse.getEntity();
			 String response = EntityUtils.toString(httpEntity);
			 Log.i("Response : "  , ""+response);

			 JSONObject jsonResponse = new JSONObject(response);
			 success = jsonResponse.getInt("success");
			 if(success==1) {
				 JSONArray dataArray = jsonResponse.getJSONArray("data");
				 for (int i = 0; i < dataArray.length(); i++) {
					 JSONObject jsonObj = dataArray.getJSONObject(i);
					 String appname = jsonObj.getString("app_name");
					 String packagename = jsonObj.getString("package_name");
					 String iconurl = jsonObj.getString("app_icon");

					 AdData objAdData = new AdData();
					 objAdData.setAppName(appname);
					 objAdData.setPackageName(packagename);
					 objAdData.setIconUrl(iconurl);

					 arrAdDataInterstitial.add(objAdData);

					 AdData.setInterstitialAds(arrAdDataInterstitial);
				 }
			 }
		 } catch (ClientProtocolException e) {
		 } catch (IOException e) {
		 } catch (JSONException e) {
		 }
	 }

	/**
	 * One advertised app (name, package, icon address), plus static lists that other code can read
	 * without an instance of this activity.
	 */
	public static class AdData {

		String app_name = "";
		String package_name = "";
		String app_icon = "";

		/**
		 * These start empty and are replaced wholesale by the setters, so each one refers to
		 * whatever list was last passed in.
		 */
		public static ArrayList<AdData> arrAdDataStart = new ArrayList<>();
		public static ArrayList<AdData> arrAdDataExit = new ArrayList<>();
		public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();

		public static void setStartAds(ArrayList<AdData> dataStart) {
			arrAdDataStart = dataStart;
		}

		public static void setExitAds(ArrayList<AdData> dataExit) {
			arrAdDataExit = dataExit;
		}

		public static void setInterstitialAds(ArrayList<AdData> dataInterstitial) {
			arrAdDataInterstitial = dataInterstitial;
		}

		public static ArrayList<AdData> getExitAds() {
			return arrAdDataExit;
		}

		public String getIconUrl() {
			return app_icon;
		}
		public void setIconUrl(String iconUrl) {
			app_icon = iconUrl;
		}
		public String getAppName() {
			return app_name;
		}

		public String getPackageName() {
			return package_name;
		}

		public void setAppName(String appName) {
			app_name = appName;
		}

		public void setPackageName(String pname) {
			package_name = pname;
		}
	}

	RecyclerView ad_recycle_view;
	LinearLayout lin_see_all;

	/**
	 * Lists the loaders fill; inside this activity the unqualified names resolve to these fields,
	 * not to AdData's static ones.
	 */
	ArrayList<AdData> arrAdDataStart = new ArrayList<>();
	ArrayList<AdData> arrAdDataExit = new ArrayList<>();
	ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();

	/**
	 * The grid is built only when the last parsed success is 1, the start list has entries and no
	 * grid exists yet. Example: the start loader gets 5 apps with success 1, and its task builds
	 * the grid; the exit and interstitial tasks then call again, find ad_recycle_view set and fall
	 * through to the empty onAdsUnavailable.
	 */
	private void showStartAds() {
		boolean fShowAds=false;
		if (success == 1){
			if(arrAdDataStart.size() > 0) fShowAds = true;
		}

		if(fShowAds && ad_recycle_view == null) {
			RelativeLayout adView = (RelativeLayout)findViewById(R.id.adView);
			final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.on_adview_layout, null);
			adView.addView(view);

			ad_recycle_view = (RecyclerView) view.findViewById(R.id.ad_recycle_view);
			ad_recycle_view.setHasFixedSize(true);

			// Freezes the grid so it neither relays out nor scrolls after the items are first
			// placed.
			ad_recycle_view.setLayoutFrozen(true);

			// Three columns filled row by row, so 5 apps take two rows of 3 and 2.
			GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
			mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

			ad_recycle_view.setLayoutManager(mGridLayoutManager);
			AdAdapter obj = new AdAdapter(mContext, arrAdDataStart);
			ad_recycle_view.setAdapter(obj);

			ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
				@Override
				public void onItemClicked(RecyclerView recyclerView, int position, View v) {
					// The position indexes the same list the adapter shows, so a tap maps to the
					// app drawn in that cell.
					openAppPage(arrAdDataStart.get(position).getAppName(),arrAdDataStart.get(position).getPackageName());
				}
			});
		}
		else{ onAdsUnavailable(); }
	}

	/**
	 * Called when the grid is not built; it currently does nothing.
	 */
	private void onAdsUnavailable() {
	}

	/**
	 * Binds the shared start list to grid cells; the constructor keeps the caller's list reference
	 * rather than copying it.
	 */
	public class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {

		ArrayList<AdData> data = new ArrayList<>();
		Context context;
		int layoutResourceId;

		public AdAdapter(Context context, ArrayList<AdData> data) {
			this.data = data;
			this.context = context;
		}

		@Override
		public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.on_adview_listitem, parent, false);
			return new AdViewHolder(view);
		}

		@Override
		public void onBindViewHolder(AdViewHolder holder, int position) {
			AdData item_ad = data.get(position);

			// The icon loads asynchronously into the cell's image view; the name is shown at 12
			// scaled pixels.
			Picasso.with(mContext).load(item_ad.getIconUrl()).into(holder.appicon);
			holder.appname.setText(item_ad.getAppName());
			holder.appname.setTextSize(12);
		}

		@Override
		public int getItemCount() {
			return data.size();
		}

	}

	/**
	 * Uses its own script but parses the same reply shape as the other loaders, and fills the
	 * start list that showStartAds displays.
	 */
	private void loadStartAds() {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST_URL+"get12adsnew.php");

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
			httpPost.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(httpEntity);
			Log.i("Response : "  , ""+response);

			JSONObject jsonResponse = new JSONObject(response);
			success = jsonResponse.getInt("success");

			if(success==1) {
				JSONArray dataArray = jsonResponse.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.getJSONObject(i);
					String appname = jsonObj.getString("app_name");
					String packagename = jsonObj.getString("package_name");
					String iconurl = jsonObj.getString("app_icon");

					AdData objAdData = new AdData();
					objAdData.setAppName(appname);
					objAdData.setPackageName(packagename);
					objAdData.setIconUrl(iconurl);

					arrAdDataStart.add(objAdData);

					AdData.setStartAds(arrAdDataStart);
				}
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e) {
		}
	}


	/**
	 * Loads the start ads off the main thread, then builds the grid on the main thread once the
	 * load finishes.
	 */
	private class StartAdsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			loadStartAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			showStartAds();

		}
	}

	private class ExitAdsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			loadExitAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The exit load also retries the grid, which matters only if it has not been built yet
			// and this reply left success at 1.
			showStartAds();
		}
	}

	private class InterstitialAdsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			loadInterstitialAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Same retry as the exit task, run after the interstitial reply updates success.
			showStartAds();
		}
	}

	/**
	 * True only when an active network exists and is both available and connected; any exception
	 * is logged and counts as no network.
	 */
	public boolean isNetworkAvailable() {
		boolean networkStatus = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) this
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
			if (activeNetworkInfo != null &&
					activeNetworkInfo.isAvailable() &&
					activeNetworkInfo.isConnected()) {
				networkStatus = true;
			}
		} catch (Exception e) {
			Log.e("Connectivity Exception", e.getMessage());
		}
		return networkStatus;
	}

	/**
	 * Runs once per install, since the first-launch flag is stored before this task starts; errors
	 * are ignored, so a failed report is never retried.
	 */
	private void updateDownloadCount() {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST_URL+"updatedownloadcount.php");

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
			httpPost.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			result = EntityUtils.toString(httpEntity);
			Log.i("Response : "  , ""+result);

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Posts the source package, the tapped package and an adtype of "1" to the same script as the
	 * download report.
	 */
	private void trackClick(String clickedpackagename) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(HOST_URL+"updatedownloadcount.php");

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
			params.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
			params.add(new BasicNameValuePair("adtype", "1"));
			httpPost.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			result = EntityUtils.toString(httpEntity);
			Log.i("Response : "  , ""+result);

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Reports one click in the background; only the first argument is used.
	 */
	private class TrackClickTask extends AsyncTask<String, Void, Void> {
		@Override
		protected  void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected  Void doInBackground(String... clickedpackagename) {
			trackClick(clickedpackagename[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	private class UpdateDownloadCountTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			updateDownloadCount();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * The click report is started first and runs in the background, so the store opens without
	 * waiting for it. When no app handles the market scheme, the store's web page is opened
	 * instead.
	 */
	private void openAppPage(String appname, String pname) {

		new TrackClickTask().execute(pname);
		try {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + pname)));
		} catch (ActivityNotFoundException anfe) {
			// no store app installed, fall back to the web page
			mContext.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ pname)));
		}
	}
}
