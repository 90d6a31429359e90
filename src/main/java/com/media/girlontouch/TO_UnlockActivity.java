/*
 * Shows the picture grid of a three-level unlock game, using indices 0–26 of the static
 * GalleryImages.openimageList in three blocks of nine. The list is saved as JSON in this
 * activity's private preferences under FAVORITES, next to an int "level". onCreate restores the
 * list and sets up the grid for the stored level. Both onCreate and onResume call
 * saveProgressAndUnlock, which saves the list and checks whether the current block is fully open.
 * When it is, it raises the stored level, opens TO_ActivityLast and rebuilds the grid. Tapping a
 * picture opens TO_ActivityDetails with its position and the current level.
 */
package com.media.girlontouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Arrays;

@SuppressLint("WrongConstant")
public class TO_UnlockActivity extends Activity {

    private static final int ACT_FLAG = 1;
    private GridView gridView;
    public SharedPreferences myPrefrence;
    public static final String FAVORITES = "Product_Favorite";
    /**
     * Static, so these values are shared by every instance and survive activity recreation while
     * the process lives.
     */
    public static boolean level_1, level_2, level_3;
    public static int level ;
    public static boolean check_level_flag;

    /**
     * getPreferences is scoped to this activity class, so only this class reads the saved list and
     * level.
     */
    public void saveProgressAndUnlock() {
        myPrefrence = this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefrence.edit();
        Gson gson = new Gson();
        String json = gson.toJson(GalleryImages.openimageList);
        prefsEditor.putString(FAVORITES, json);
        prefsEditor.commit();

        // Runs only the check for the current level. Level 0 is skipped while check_level_flag is
        // set.
        if (level == 0 && !check_level_flag) {
            checkLevel1Unlocked();
        } else if (level == 1) {
            checkLevel2Unlocked();
        } else if (level == 2) {
            checkLevel3Unlocked();
        }

        // Example: stored level 0 and entries 0–8 all non-zero. level_1 becomes true, the stored
        // level becomes 1, and TO_ActivityLast opens. Because the stored level is no longer 0,
        // level 1 cannot complete again.
        if (GalleryImages.imageList.length > 0) {
            if (level_1 && myPrefrence.getInt("level", 0) == 0) {
                Toast.makeText(this, "Level 1 Completed", Toast.LENGTH_SHORT).show();
                check_level_flag = true;
                SharedPreferences.Editor sharedEditor = myPrefrence.edit();
                sharedEditor.putInt("level", 1);
                sharedEditor.commit();
                level = 1;
                startActivityForResult(new Intent(TO_UnlockActivity.this, TO_ActivityLast.class), ACT_FLAG);
                StartAppAd.showAd(this);
            } else if (level_2 && myPrefrence.getInt("level", 0) == 1 && !check_level_flag) {
                SharedPreferences.Editor sharedEditor2 = myPrefrence.edit();
                sharedEditor2.putInt("level", 2);
                sharedEditor2.commit();
                Toast.makeText(this, "Level 2 Completed", Toast.LENGTH_SHORT).show();
                level = 2;
                startActivityForResult(new Intent(TO_UnlockActivity.this, TO_ActivityLast.class), ACT_FLAG);
                StartAppAd.showAd(this);
            } else if (level_3 && myPrefrence.getInt("level", 0) == 2) {
                // The game starts over: every picture is locked again together with the saved level,
                // so that no later resume or restart finds the finished levels open.
                level = 0;
                level_1 = level_2 = level_3 = check_level_flag = false;
                Arrays.fill(GalleryImages.openimageList, 0);
                SharedPreferences.Editor sharedEditor3 = myPrefrence.edit();
                sharedEditor3.putInt("level", 0);
                sharedEditor3.putString(FAVORITES, gson.toJson(GalleryImages.openimageList));
                sharedEditor3.commit();
                Toast.makeText(this, "Level Completed", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(TO_UnlockActivity.this, TO_ActivityLast.class), ACT_FLAG);
                StartAppAd.showAd(this);
            }
            // Replaces the adapter and listener on every call, so the grid always shows the
            // current level, including one that was just raised.
            gridView.setAdapter(new ImageGridAdapter(this, level));
            gridView.setOnItemClickListener(new GridItemClickListener());
        }
    }

    /**
     * True only if entries 0–8 are all non-zero; it stops at the first zero. The list must hold at
     * least 9 entries.
     */
    public void checkLevel1Unlocked() {
        level_1 = true;
        for (int i = 0; i < 9; i++) {
            if (GalleryImages.openimageList[i] == 0) {
                level_1 = false;
                break;
            }
        }
    }

    /**
     * When any entry in 9–17 is still zero, this also sets check_level_flag, which blocks the
     * level 2 branch in saveProgressAndUnlock.
     */
    public void checkLevel2Unlocked() {
        level_2 = true;
        check_level_flag = false;
        for (int i = 9; i < 18; i++) {
            if (GalleryImages.openimageList[i] == 0) {
                level_2 = false;
                check_level_flag = true;
                break;
            }
        }
    }

    /**
     * Checks entries 18–26; check_level_flag ends true only when all nine are open.
     */
    public void checkLevel3Unlocked() {
        level_3 = true;
        check_level_flag = true;
        for (int i = 18; i < 27; i++) {
            if (GalleryImages.openimageList[i] == 0) {
                level_3 = false;
                check_level_flag = false;
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called; TO_Start_ActivityTWO is started on top instead and an ad is shown.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(TO_UnlockActivity.this, TO_Start_ActivityTWO.class);
        startActivity(intent);
        StartAppAd.showAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_activity_unlock);

        gridView = (GridView) findViewById(R.id.gridView);

        myPrefrence = this.getPreferences(MODE_PRIVATE);

        // The list is restored only when it was saved before; otherwise the in-memory list is
        // kept.
        if (myPrefrence.contains(FAVORITES)) {
            Gson gson1 = new Gson();
            String jsonCart = myPrefrence.getString(FAVORITES, null);
            GalleryImages.openimageList = gson1.fromJson(jsonCart, Integer[].class);
        }
        // Stored level 0 gets an adapter here only while check_level_flag is set. In every case,
        // saveProgressAndUnlock below installs one when the image list is non-empty.
        if (check_level_flag && myPrefrence.getInt("level", 0) == 0) {
            level = 0;
            gridView.setAdapter(new ImageGridAdapter(this, level));
            gridView.setOnItemClickListener(new Level0ClickListener());
        } else if (myPrefrence.getInt("level", 0) == 1) {
            level = 1;
            gridView.setAdapter(new ImageGridAdapter(this, level));
            gridView.setOnItemClickListener(new Level1ClickListener());
        } else if (myPrefrence.getInt("level", 0) == 2) {
            level = 2;
            gridView.setAdapter(new ImageGridAdapter(this, level));
            gridView.setOnItemClickListener(new Level2ClickListener());
        }
        saveProgressAndUnlock();
    }

    /**
     * Also runs right after onCreate, so saveProgressAndUnlock runs twice on launch. It runs again
     * after returning from TO_ActivityDetails, which saves and counts newly opened pictures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        saveProgressAndUnlock();
    }

    /**
     * Reads level at click time, so a tap after a level change sends the new level.
     */
    class GridItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg1, View view, int pos, long arg3) {
            Intent intent = new Intent(TO_UnlockActivity.this, TO_ActivityDetails.class);
            intent.putExtra("pos", pos);
            intent.putExtra("level", level);
            startActivityForResult(intent, ACT_FLAG);
            StartAppAd.showAd(TO_UnlockActivity.this);
        }
    }

    class Level1ClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg1, View view, int pos, long arg3) {
            Intent intent = new Intent(TO_UnlockActivity.this, TO_ActivityDetails.class);
            intent.putExtra("pos", pos);
            intent.putExtra("level", level);
            startActivityForResult(intent, ACT_FLAG);
            StartAppAd.showAd(TO_UnlockActivity.this);
        }
    }

    class Level0ClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg1, View view, int pos, long arg3) {
            Intent intent = new Intent(TO_UnlockActivity.this, TO_ActivityDetails.class);
            intent.putExtra("pos", pos);
            intent.putExtra("level", level);
            startActivityForResult(intent, ACT_FLAG);
            StartAppAd.showAd(TO_UnlockActivity.this);
        }
    }

    class Level2ClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg1, View view, int pos, long arg3) {
            Intent intent = new Intent(TO_UnlockActivity.this, TO_ActivityDetails.class);
            intent.putExtra("pos", pos);
            intent.putExtra("level", level);
            startActivityForResult(intent, ACT_FLAG);
            StartAppAd.showAd(TO_UnlockActivity.this);
        }
    }
}
