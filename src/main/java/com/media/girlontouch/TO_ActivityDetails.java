/*
 * Shows one image behind two tappable covers, counts each cover down from a random start, and
 * records the image as opened once both counts reach zero. onCreate reads the image index and
 * level from the launching intent, picks the image from GalleryImages.imageList, and skips the
 * covers if GalleryImages.openimageList already marks it. Four click listeners share the static
 * top and bottom counters. Each listener hides its cover at zero, calls markImageOpened when both
 * sides are done, and ends with showAdIfDue. The ad tap counter is static, so it keeps counting
 * from one details screen to the next until back is pressed.
 */
package com.media.girlontouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

@SuppressLint("WrongConstant")
public class TO_ActivityDetails extends Activity {
    /**
     * Tap counter for ad pacing. It is static, so only onBackPressed or showAdIfDue reaching 18
     * brings it back to zero.
     */
    public static int ad_count;
    /**
     * Taps left on the bottom cover. onCreate sets it to a value from 18 to 23, and every bottom
     * listener decrements it.
     */
    public static int bottom = 1;
    public static Boolean count = false;
    /**
     * Taps left on the top cover. onCreate sets it to a value from 15 to 18, and every top
     * listener decrements it.
     */
    public static int top = 1;
    ImageView imageView;
    private int pos;
    public int position;
    TextView txtBottom;
    TextView txtTop;
    FrameLayout viewBottom;
    FrameLayout viewTop;
    int adcount = 0;
    int adcountBottom = 0;
    private int level = 0;
    /**
     * Inclusive bounds for the random start counts: top draws from min to max, and bottom draws
     * from min1 to max2.
     */
    int max = 18;
    int max2 = 23;
    int min = 15;
    int min1 = 18;

    // Shows an interstitial on the 9th tap and again once 18 taps are reached.
    public void showAdIfDue() {
        // Trace: taps 1 to 8 show nothing, tap 9 shows an ad, taps 10 to 17 show nothing, and tap
        // 18 resets the count to 0 and shows an ad, so the pattern repeats every 18 taps.
        ad_count++;
        Log.e("Startapp1..", ".." + ad_count);
        if (ad_count == 9) {
            StartAppAd.showAd(this);
        } else if (ad_count >= 18) {
            Log.e("Startapp2..", ".." + ad_count);
            ad_count = 0;
            StartAppAd.showAd(this);
            if (ad_count >= 16) {
                ad_count = 8;
            }
        }
    }

    public void markImageOpened() {
        // Stores 1 for this image in the shared list, which onCreate checks to leave the covers
        // off on later visits. pos must already have been set by onCreate.
        GalleryImages.openimageList[this.pos] = 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resetting here makes the next details screen start its ad pacing from zero instead of
        // continuing this one's count.
        ad_count = 0;
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.on_activity_details);
        Intent intent = getIntent();
        // getExtras() is null when the intent carries no extras, so the caller must supply pos and
        // level. A missing key reads as 0, and level 0 falls through to the first block.
        this.position = intent.getExtras().getInt("pos");
        this.level = intent.getExtras().getInt("level");
        // nextInt(18 - 15 + 1) yields 0 to 3, so top starts at 15 to 18. In the same way,
        // nextInt(23 - 18 + 1) + 18 gives bottom a start of 18 to 23.
        top = new Random().nextInt((this.max - this.min) + 1) + this.min;
        bottom = new Random().nextInt((this.max2 - this.min1) + 1) + this.min1;
        this.imageView = (ImageView) findViewById(R.id.main);
        this.txtTop = (TextView) findViewById(R.id.txtTop);
        this.txtBottom = (TextView) findViewById(R.id.txtBottom);
        this.viewTop = (FrameLayout) findViewById(R.id.viewTop);
        this.viewBottom = (FrameLayout) findViewById(R.id.viewBottom);
        // Each level uses its own block of nine images.
        if (this.level == 1) {
            // Example: position 4 becomes pos 13 at level 1 and pos 22 at level 2. At any other
            // level, position 4 is used as it is.
            this.pos = this.position + 9;
        } else if (this.level == 2) {
            this.pos = this.position + 18;
        } else {
            this.pos = this.position;
        }
        this.imageView.setImageResource(GalleryImages.imageList[this.pos]);
        // Opened images show with no covers. Otherwise both covers are made visible explicitly, so
        // the layout's default visibility does not matter.
        if (GalleryImages.openimageList[this.pos].intValue() == 1) {
            this.viewTop.setVisibility(View.GONE);
            this.viewBottom.setVisibility(View.GONE);
        } else {
            this.viewTop.setVisibility(View.VISIBLE);
            this.viewBottom.setVisibility(View.VISIBLE);
        }
        String topText = Integer.toString(top);
        String bottomText = Integer.toString(bottom);
        this.txtTop.setText(topText);
        this.txtBottom.setText(bottomText);
        this.viewTop.setOnClickListener(new TopViewClickListener());
        this.viewBottom.setOnClickListener(new BottomViewClickListener());
        this.txtTop.setOnClickListener(new TopTextClickListener());
        this.txtBottom.setOnClickListener(new BottomTextClickListener());
        if (top == 0 || bottom == 0) {
            markImageOpened();
            count = true;
        }
    }

    class BottomTextClickListener implements View.OnClickListener {
        BottomTextClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Decrements the shared bottom counter and shows the new value. The cover is hidden
            // only when the count reaches exactly 0. The image is marked only if top is also 0, so
            // whichever side finishes last marks it.
            TO_ActivityDetails.bottom--;
            String bottomText = Integer.toString(TO_ActivityDetails.bottom);
            TO_ActivityDetails.this.adcountBottom++;
            TO_ActivityDetails.this.txtBottom.setText(bottomText);
            if (TO_ActivityDetails.this.adcountBottom == 10) {
                TO_ActivityDetails.this.adcountBottom = 0;
            }
            if (TO_ActivityDetails.bottom == 0) {
                TO_ActivityDetails.this.viewBottom.setVisibility(View.GONE);
                if (TO_ActivityDetails.top == 0) {
                    TO_ActivityDetails.this.markImageOpened();
                }
            }
            // Every tap, whether on a cover or its text, feeds the same ad counter.
            TO_ActivityDetails.this.showAdIfDue();
        }
    }

    class TopTextClickListener implements View.OnClickListener {
        TopTextClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Every top tap sets the static count flag; the bottom listeners never touch it.
            TO_ActivityDetails.count = true;
            TO_ActivityDetails.top--;
            String topText = Integer.toString(TO_ActivityDetails.top);
            TO_ActivityDetails.this.adcount++;
            TO_ActivityDetails.this.txtTop.setText(topText);
            if (TO_ActivityDetails.this.adcount == 8) {
                TO_ActivityDetails.this.adcount = 0;
            }
            // Example: with top at 1 and bottom already 0, this tap drops top to 0, hides the top
            // cover and marks the image opened.
            if (TO_ActivityDetails.top == 0) {
                TO_ActivityDetails.this.viewTop.setVisibility(View.GONE);
                if (TO_ActivityDetails.bottom == 0) {
                    TO_ActivityDetails.this.markImageOpened();
                }
            }
            TO_ActivityDetails.this.showAdIfDue();
        }
    }

    class BottomViewClickListener implements View.OnClickListener {
        BottomViewClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Follows the same steps as the bottom text listener, except that adcountBottom wraps
            // at 15 instead of 10.
            TO_ActivityDetails.bottom--;
            String bottomText = Integer.toString(TO_ActivityDetails.bottom);
            TO_ActivityDetails.this.adcountBottom++;
            TO_ActivityDetails.this.txtBottom.setText(bottomText);
            if (TO_ActivityDetails.this.adcountBottom == 15) {
                TO_ActivityDetails.this.adcountBottom = 0;
            }
            if (TO_ActivityDetails.bottom == 0) {
                TO_ActivityDetails.this.viewBottom.setVisibility(View.GONE);
                if (TO_ActivityDetails.top == 0) {
                    TO_ActivityDetails.this.markImageOpened();
                }
            }
            TO_ActivityDetails.this.showAdIfDue();
        }
    }

    class TopViewClickListener implements View.OnClickListener {
        TopViewClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Follows the same steps as the top text listener, except that adcount wraps at 9
            // instead of 8.
            TO_ActivityDetails.count = true;
            TO_ActivityDetails.top--;
            String topText = Integer.toString(TO_ActivityDetails.top);
            TO_ActivityDetails.this.adcount++;
            TO_ActivityDetails.this.txtTop.setText(topText);
            if (TO_ActivityDetails.this.adcount == 9) {
                TO_ActivityDetails.this.adcount = 0;
            }
            if (TO_ActivityDetails.top == 0) {
                TO_ActivityDetails.this.viewTop.setVisibility(View.GONE);
                if (TO_ActivityDetails.bottom == 0) {
                    TO_ActivityDetails.this.markImageOpened();
                }
            }
            TO_ActivityDetails.this.showAdIfDue();
        }
    }
}
