/*
 * Plays the picture game: level grids from TO_UnlockActivity, detail screens from
 * TO_ActivityDetails with "pos" and "level" extras, and the level-done screen TO_ActivityLast.
 * Progress lives in GalleryImages.openimageList and in TO_UnlockActivity's static level fields,
 * which the base class resets, and in the "TO_UnlockActivity" shared preferences, which tests
 * write to act out a restart. A picture opens once both of its tap counters reach zero, and nine
 * open pictures complete a level.
 */
package com.media.girlontouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTestBase {

    /**
     * Opens picture pos of the given level; for example, pos 2 at level 1 shows imageList[11].
     */
    static TO_ActivityDetails details(int pos, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TO_ActivityDetails.class)
                .putExtra("pos", pos).putExtra("level", level);
        return Robolectric.buildActivity(TO_ActivityDetails.class, intent).setup().get();
    }

    /**
     * The first cell shows which level the grid is on: imageList[0], [9] or [18].
     */
    static Object firstPicture(Activity unlock) {
        return ((GridView) unlock.findViewById(R.id.gridView)).getAdapter().getItem(0);
    }

    @Test
    public void levelGridShowsTheLevelsPicturesAndOpensOne() {
        TO_UnlockActivity unlock = Robolectric.buildActivity(TO_UnlockActivity.class).setup().get();
        GridView grid = unlock.findViewById(R.id.gridView);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(GalleryImages.imageList[8], grid.getAdapter().getItem(8));
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent opened = shadowOf(unlock).getNextStartedActivity();
        assertEquals(TO_ActivityDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("pos", -1));
        assertEquals(0, opened.getIntExtra("level", -1));
        unlock.onBackPressed();
        // Back from the level grid returns to the second start screen.
        assertEquals(TO_Start_ActivityTWO.class.getName(), nextStarted(unlock));
    }

    @Test
    public void tappingBothCoversToZeroOpensThePicture() {
        TO_ActivityDetails details = details(2, 1);
        ImageView picture = details.findViewById(R.id.main);
        // Level 1, position 2 maps to 9 + 2 = 11.
        assertEquals(GalleryImages.imageList[11], shadowOf(picture.getDrawable()).getCreatedFromResId());
        int top = TO_ActivityDetails.top;
        int bottom = TO_ActivityDetails.bottom;
        // The counters are read from static fields and only bounded here, so the loop uses
        // whatever values were set.
        assertTrue(top >= 15 && top <= 18 && bottom >= 18 && bottom <= 23);
        View viewTop = details.findViewById(R.id.viewTop);
        View viewBottom = details.findViewById(R.id.viewBottom);
        // Taps the top cover until its count is used up, then the bottom one; with at least 15 +
        // 18 = 33 taps, taps 9 and 18 are always reached.
        for (int tap = 1; tap <= top + bottom; tap++) {
            (tap <= top ? viewTop : viewBottom).performClick();
            // One interstitial is logged by tap 9 and another by tap 18, so tap / 9 gives 1 and
            // then 2.
            if (tap == 9 || tap == 18) {
                assertEquals(tap / 9, StartScreensTest.interstitials());
            }
            // One exhausted counter hides its cover but leaves the picture locked.
            if (tap == top) {
                assertEquals(View.GONE, viewTop.getVisibility());
                assertEquals(View.VISIBLE, viewBottom.getVisibility());
                assertEquals(0, (int) GalleryImages.openimageList[11]);
            }
        }
        // After the last bottom tap the count reads "0" and picture 11 is marked open.
        assertEquals(View.GONE, viewBottom.getVisibility());
        assertEquals("0", ((android.widget.TextView) details.findViewById(R.id.txtBottom)).getText().toString());
        assertEquals(1, (int) GalleryImages.openimageList[11]);
    }

    @Test
    public void pictureOpenedThroughItsCountsStaysOpen() {
        TO_ActivityDetails details = details(0, 0);
        int bottom = TO_ActivityDetails.bottom;
        // Counters also fall when their text views are tapped, in either order: here the bottom
        // goes first, then the top.
        for (int tap = 0; tap < bottom; tap++) {
            details.findViewById(R.id.txtBottom).performClick();
        }
        for (int tap = TO_ActivityDetails.top; tap > 0; tap--) {
            details.findViewById(R.id.txtTop).performClick();
        }
        assertEquals(1, (int) GalleryImages.openimageList[0]);
        // Reopening the same picture shows both covers hidden, because it is already marked open.
        TO_ActivityDetails again = details(0, 0);
        assertEquals(View.GONE, again.findViewById(R.id.viewTop).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.viewBottom).getVisibility());
    }

    @Test
    public void progressSurvivesANewLevelGrid() {
        GalleryImages.openimageList[0] = 1;
        GalleryImages.openimageList[5] = 1;
        // Runs a grid through its whole lifecycle so the progress is stored before the static list
        // is replaced by nulls.
        Robolectric.buildActivity(TO_UnlockActivity.class).setup().pause().stop().destroy();
        GalleryImages.openimageList = new Integer[27];
        // The next grid fills the list back from storage: saved opens return as 1 and the rest as
        // 0.
        Robolectric.buildActivity(TO_UnlockActivity.class).setup();
        assertEquals(1, (int) GalleryImages.openimageList[0]);
        assertEquals(1, (int) GalleryImages.openimageList[5]);
        assertEquals(0, (int) GalleryImages.openimageList[1]);
    }

    @Test
    public void nineOpenPicturesCompleteALevel() {
        Arrays.fill(GalleryImages.openimageList, 0, 9, 1);
        TO_UnlockActivity unlock = Robolectric.buildActivity(TO_UnlockActivity.class).setup().get();
        assertEquals("Level 1 Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(TO_ActivityLast.class.getName(), nextStarted(unlock));
        // The grid has moved on to level 1, which starts at imageList[9].
        assertEquals(GalleryImages.imageList[9], firstPicture(unlock));
    }

    @Test
    public void levelTwoCompletesAfterARestart() {
        Arrays.fill(GalleryImages.openimageList, 0, 18, 1);
        // Acts out a restart during level 1: the stored level and the stored list, in the Gson
        // form the activity reads back, while the static list starts empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("TO_UnlockActivity", 0).edit()
                .putInt("level", 1).putString(TO_UnlockActivity.FAVORITES, new Gson().toJson(GalleryImages.openimageList)).commit();
        GalleryImages.openimageList = new Integer[27];
        TO_UnlockActivity unlock = Robolectric.buildActivity(TO_UnlockActivity.class).setup().get();
        assertEquals("Level 2 Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(TO_ActivityLast.class.getName(), nextStarted(unlock));
        assertEquals(GalleryImages.imageList[18], firstPicture(unlock));
    }

    @Test
    public void levelDoneButtonReturns() {
        TO_UnlockActivity.level = 1;
        GalleryImages.openimageList[3] = 1;
        TO_ActivityLast last = Robolectric.buildActivity(TO_ActivityLast.class).setup().get();
        // The level-done button finishes with RESULT_OK and, at level 1, keeps both the level and
        // the opened pictures.
        last.findViewById(R.id.level_button).performClick();
        assertTrue(last.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
        assertEquals(1, (int) GalleryImages.openimageList[3]);
        assertEquals(1, TO_UnlockActivity.level);
    }

    @Test
    public void lastLevelDoneLocksEveryPictureAndRestartsAtLevelOne() {
        // Stored level 2 with every picture open means the last level is done.
        RuntimeEnvironment.getApplication().getSharedPreferences("TO_UnlockActivity", 0).edit().putInt("level", 2).commit();
        Arrays.fill(GalleryImages.openimageList, 1);
        ActivityController<TO_UnlockActivity> unlock = Robolectric.buildActivity(TO_UnlockActivity.class).setup();
        assertEquals("Level Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(TO_ActivityLast.class.getName(), nextStarted(unlock.get()));
        // The grid pauses while the level-done screen runs and resumes after its button is
        // pressed, as it would on a device.
        unlock.pause();
        TO_ActivityLast last = Robolectric.buildActivity(TO_ActivityLast.class).setup().get();
        last.findViewById(R.id.level_button).performClick();
        unlock.resume();
        Integer[] locked = new Integer[27];
        Arrays.fill(locked, 0);
        // Finishing the last level locks all 27 pictures and sets the level back to 0, so the grid
        // shows level 0 again.
        assertArrayEquals(locked, GalleryImages.openimageList);
        assertEquals(0, TO_UnlockActivity.level);
        assertEquals(GalleryImages.imageList[0], firstPicture(unlock.get()));
    }

    @Test
    public void finishedGameIsNotAnnouncedAgainOnResumeOrRestart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("TO_UnlockActivity", 0).edit().putInt("level", 2).commit();
        Arrays.fill(GalleryImages.openimageList, 1);
        ActivityController<TO_UnlockActivity> unlock = Robolectric.buildActivity(TO_UnlockActivity.class).setup();
        assertEquals(TO_ActivityLast.class.getName(), nextStarted(unlock.get()));
        // The resumed grid must not announce the finished game a second time; that is checked
        // after the restart.
        unlock.pause().resume();
        // Clears the static state the way a fresh process would have it, leaving only what was
        // stored.
        TO_UnlockActivity.level = 0;
        TO_UnlockActivity.check_level_flag = TO_UnlockActivity.level_1 = TO_UnlockActivity.level_2 = TO_UnlockActivity.level_3 = false;
        GalleryImages.openimageList = new Integer[27];
        TO_UnlockActivity restarted = Robolectric.buildActivity(TO_UnlockActivity.class).setup().get();
        // Only the first grid's toast was ever shown; the restarted grid announces nothing and
        // starts at level 0 with picture 0 locked.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(unlock.get()).getNextStartedActivity());
        assertEquals(0, (int) GalleryImages.openimageList[0]);
        assertEquals(GalleryImages.imageList[0], firstPicture(restarted));
    }

    @Test
    public void mainScreenPhoneButtonOpensLevelGrid() {
        Activity main = Robolectric.buildActivity(TO_ActivityMain.class).setup().get();
        main.findViewById(R.id.llStart).performClick();
        assertEquals(TO_UnlockActivity.class.getName(), nextStarted(main));
    }
}
