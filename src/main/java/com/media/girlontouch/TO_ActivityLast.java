/*
 * Closes a finished level with RESULT_OK from its single button. After the third level, it first
 * clears the unlock progress kept in static fields of TO_UnlockActivity and GalleryImages, so play
 * starts again from the beginning.
 */
package com.media.girlontouch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class TO_ActivityLast extends AppCompatActivity {
    private static final int ACT_FLAG = 1;
    public Button button;

    class LevelButtonClickListener implements View.OnClickListener {
        LevelButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Below level 3, all progress is kept and the tap only returns the result.
            if (TO_UnlockActivity.level == 3) {
                // Last level done: lock every image again and restart from the first level.
                for (int i = 0; i < GalleryImages.openimageList.length; i++) {
                    GalleryImages.openimageList[i] = 0;
                }
                TO_UnlockActivity.level_1 = false;
                TO_UnlockActivity.level_2 = false;
                TO_UnlockActivity.level_3 = false;
                TO_UnlockActivity.level = 0;
                TO_UnlockActivity.check_level_flag = false;
            }
            // RESULT_OK is set on every tap, whether or not a reset happened, before the screen
            // closes.
            TO_ActivityLast.this.setResult(RESULT_OK);
            TO_ActivityLast.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes results on to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.on_activity_last);
        this.button = (Button) findViewById(R.id.level_button);
        this.button.setOnClickListener(new LevelButtonClickListener());
    }
}
