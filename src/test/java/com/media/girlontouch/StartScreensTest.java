/*
 * Exercises the two start screens against the local ad service: loading settings and ads,
 * reporting the install and ad clicks, asking for permissions, the links on the second screen, and
 * the cases of a package the service does not know and of no network. Helpers find the start
 * screen's ad grid, wait for it to fill, and count interstitials by their log lines.
 */
package com.media.girlontouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartScreensTest extends AppTestBase {
    /**
     * Key under which the service counts install reports for this package.
     */
    static final String INSTALL = "install com.media.girlontouch";

    static RecyclerView startAdGrid(Activity start) {
        ViewGroup adView = start.findViewById(R.id.adView);
        // The grid is added to adView only once ads arrive, so null means none have arrived yet.
        return adView.getChildCount() == 0 ? null : (RecyclerView) adView.getChildAt(0);
    }

    static Activity startWithAds() throws InterruptedException {
        Activity start = Robolectric.buildActivity(TO_Start_Activity.class).setup().get();
        // Twelve items mark a fully loaded grid.
        waitFor(() -> startAdGrid(start) != null && startAdGrid(start).getChildCount() == 12);
        return start;
    }

    static int interstitials() {
        // Each interstitial writes one log line under the tag StartAppAd, so the line count is the
        // number of interstitials shown.
        return ShadowLog.getLogsForTag("StartAppAd").size();
    }

    @Test
    public void startScreenLoadsAdsAndLeadsOn() throws Exception {
        Activity start = startWithAds();
        assertEquals("201234567", TO__MyApplication.app_data.get(0).startappid);
        // The exit and interstitial lists keep thirteen ads, one more than the grid shows.
        assertEquals(13, TO_Start_Activity.AdData.getExitAds().size());
        assertEquals(13, TO_Start_Activity.AdData.arrAdDataInterstitial.size());
        assertEquals(1, (int) service.counts.get(INSTALL));
        start.findViewById(R.id.lin_start).performClick();
        assertEquals(TO_Start_ActivityTWO.class.getName(), nextStarted(start));
        // Leaving through the start button shows one interstitial.
        assertEquals(1, interstitials());
        start.onBackPressed();
        assertEquals(TO_AdViewExit.class.getName(), nextStarted(start));
    }

    @Test
    public void permissionsGrantedOnlyInPartAreAskedFor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity start = startWithAds();
        // The already-granted WRITE_EXTERNAL_STORAGE is still in the request, alongside CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        // Waits for the four service responses the screen logs.
        waitFor(() -> ShadowLog.getLogsForTag("Response : ").size() == 4);
    }

    @Test
    public void adClickIsReportedAndOpensStorePage() throws Exception {
        Activity start = startWithAds();
        startAdGrid(start).getChildAt(1).performClick();
        // Item 1 opens the store page of its app through a market link.
        assertEquals("market://details?id=com.example.memorycards", shadowOf(start).getNextStartedActivity().getDataString());
        // The click report is the fifth logged response, after the screen's four.
        waitFor(() -> ShadowLog.getLogsForTag("Response : ").size() == 5);
        assertEquals(1, (int) service.counts.get("click com.example.memorycards from com.media.girlontouch adtype 1"));
    }

    @Test
    public void secondStartScreenLinksAndLeadsOn() throws Exception {
        AdConfig.PRIVACY_POLICY = "https://example.com/privacy";
        AdConfig.MOREAPPS = "https://example.com/apps";
        Activity two = Robolectric.buildActivity(TO_Start_ActivityTWO.class).setup().get();
        RecyclerView row = two.findViewById(R.id.ad_recycle_view);
        waitFor(() -> row.getChildCount() == 12);
        // All twelve items share top 0 and move further right, so the row lies in one horizontal
        // line.
        assertEquals(0, row.getChildAt(11).getTop());
        assertTrue(row.getChildAt(11).getLeft() > row.getChildAt(10).getLeft());
        two.findViewById(R.id.policy).performClick();
        // policy, more and rate open the links from AdConfig and the app's own store page.
        assertEquals(AdConfig.PRIVACY_POLICY, shadowOf(two).getNextStartedActivity().getDataString());
        two.findViewById(R.id.more).performClick();
        assertEquals(AdConfig.MOREAPPS, shadowOf(two).getNextStartedActivity().getDataString());
        two.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.media.girlontouch", shadowOf(two).getNextStartedActivity().getDataString());
        two.findViewById(R.id.lin_start).performClick();
        assertEquals(TO_UnlockActivity.class.getName(), nextStarted(two));
        two.onBackPressed();
        assertEquals(TO_Start_Activity.class.getName(), nextStarted(two));
    }

    @Test
    public void installIsReportedOnFirstLaunchOnly() throws Exception {
        startWithAds();
        startWithAds();
        Activity two = Robolectric.buildActivity(TO_Start_ActivityTWO.class).setup().get();
        RecyclerView row = two.findViewById(R.id.ad_recycle_view);
        waitFor(() -> row.getChildCount() == 12);
        // Two first-screen launches and one second-screen launch still make only one install
        // report.
        assertEquals(1, (int) service.counts.get(INSTALL));
    }

    @Test
    public void unknownPackageGetsNoAds() throws Exception {
        // Rewrites the data file without the app's lines, so the service has no rows for this
        // package.
        Files.write(dataFile, Files.lines(APPS).filter(line -> !line.startsWith("com.media.girlontouch"))
                .collect(Collectors.toList()));
        Activity start = Robolectric.buildActivity(TO_Start_Activity.class).setup().get();
        waitFor(() -> ShadowLog.getLogsForTag("Response : ").size() == 4);
        // A short pause and an idle give late answers a chance to arrive, so the null below is not
        // just early.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startAdGrid(start));
        assertTrue(TO_Start_Activity.AdData.getExitAds().isEmpty());
        // With no settings row for the package, the default row with an empty id is used.
        assertEquals("", TO__MyApplication.app_data.get(0).startappid);
    }

    @Test
    public void offlineStartScreenSaysConnectInternet() {
        // A non-empty list makes requestAppData call back at once, so no settings request is made.
        TO_SplashScreen.app_data.add(new AppInfo());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the start screen shows a toast instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(TO_Start_Activity.class).setup();
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
    }
}
