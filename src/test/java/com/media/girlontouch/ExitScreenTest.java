/*
 * Checks the exit screen and the thank-you screen: an exit grid filled from ads the start screen
 * already cached, a grid that loads its own ads when nothing is cached, the yes and no buttons,
 * and how the thank-you screen closes the start screens and then itself.
 */
package com.media.girlontouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExitScreenTest extends AppTestBase {

    @Test
    public void exitScreenShowsCachedAdsAndAnswersYesOrNo() throws Exception {
        StartScreensTest.startWithAds();
        TO_AdViewExit exit = Robolectric.buildActivity(TO_AdViewExit.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = exit.findViewById(R.id.ad_exit_recycle_view);
        // Thirteen ads are shown, one more than the start screen's grid holds.
        assertEquals(13, grid.getChildCount());
        // Items 0 and 2 share a row and item 3 sits lower, so the grid has three columns.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
        assertTrue(exit.findViewById(R.id.btnyes).getRight() <= exit.findViewById(R.id.btnno).getLeft());
        // Drops the intents started so far, so the null check below sees only what back might
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        exit.onBackPressed();
        // Back is swallowed: the screen neither finishes nor starts anything.
        assertFalse(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
        exit.findViewById(R.id.btnno).performClick();
        Intent no = shadowOf(exit).getNextStartedActivity();
        assertEquals(TO_Start_Activity.class.getName(), no.getComponent().getClassName());
        // CLEAR_TOP brings the existing start screen forward rather than stacking a new one.
        assertTrue((no.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        exit.findViewById(R.id.btnyes).performClick();
        assertEquals(TO_ThankyouActivity.class.getName(), nextStarted(exit));
        // Exactly one interstitial is logged across back, no and yes.
        assertEquals(1, StartScreensTest.interstitials());
    }

    @Test
    public void uncachedExitScreenLoadsAdsAndAClickFallsBackToWebPage() throws Exception {
        // The reset left the ad caches empty, so the screen has to request its ads itself.
        TO_AdViewExit exit = Robolectric.buildActivity(TO_AdViewExit.class).setup().get();
        RecyclerView grid = exit.findViewById(R.id.ad_exit_recycle_view);
        waitFor(() -> grid.getChildCount() == 13);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.colorquiz"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web form of the link resolves, and checkActivities makes starting an intent
        // that no activity handles throw, which leaves the web page as the only start that
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        assertEquals(web.getDataString(), shadowOf(exit).getNextStartedActivity().getDataString());
        // The click is reported with adtype 2, against adtype 1 for a click on the start screen.
        waitFor(() -> service.counts.containsKey("click com.example.colorquiz from com.media.girlontouch adtype 2"));
    }

    @Test
    public void thankYouClosesStartScreensAndTheApp() throws Exception {
        Activity start = Robolectric.buildActivity(TO_Start_Activity.class).setup().get();
        Activity two = Robolectric.buildActivity(TO_Start_ActivityTWO.class).setup().get();
        Activity thanks = Robolectric.buildActivity(TO_ThankyouActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertTrue(two.isFinishing());
        assertFalse(thanks.isFinishing());
        // The broadcast closed both start screens on the first idle; the thank-you screen finishes
        // only once two seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }
}
