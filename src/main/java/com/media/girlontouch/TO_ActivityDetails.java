package com.media.girlontouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

@SuppressLint("WrongConstant")
public class TO_ActivityDetails extends Activity {
    public static int ad_count;
    public static int bottom = 1;
    public static Boolean count = Boolean.valueOf(false);
    public static int top = 1;
    ImageView linearLayout;
    private int pos;
    public int position;
    TextView txtBottom;
    TextView txtTop;
    FrameLayout viewBottom;
    FrameLayout viewTop;
    int adcount = 0;
    int adcountBottom = 0;
    private int level = 0;
    int max = 18;
    int max2 = 23;
    int min = 15;
    int min1 = 18;

    // Shows an interstitial on the 9th tap and again once 18 taps are reached.
    public void showAdIfDue() {
        ad_count++;
        Log.e("Startapp1..", ".." + ad_count);
        int i = ad_count;
        if (i == 9) {
            StartAppAd.showAd(this);
        } else if (i >= 18) {
            Log.e("Startapp2..", ".." + ad_count);
            ad_count = 0;
            StartAppAd.showAd(this);
            if (ad_count >= 16) {
                ad_count = 8;
            }
        }
    }

    public void markImageOpened() {
        GalleryImages.openimageList[this.pos] = Integer.valueOf(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ad_count = 0;
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.on_activity_details);
        Intent intent = getIntent();
        this.position = intent.getExtras().getInt("pos");
        this.level = intent.getExtras().getInt("level");
        top = new Random().nextInt((this.max - this.min) + 1) + this.min;
        bottom = new Random().nextInt((this.max2 - this.min1) + 1) + this.min1;
        this.linearLayout = (ImageView) findViewById(R.id.main);
        this.txtTop = (TextView) findViewById(R.id.txtTop);
        this.txtBottom = (TextView) findViewById(R.id.txtBottom);
        this.viewTop = (FrameLayout) findViewById(R.id.viewTop);
        this.viewBottom = (FrameLayout) findViewById(R.id.viewBottom);
        // Each level uses its own block of nine images.
        if (this.level == 1) {
            this.pos = this.position + 9;
        } else if (this.level == 2) {
            this.pos = this.position + 18;
        } else {
            this.pos = this.position;
        }
        this.linearLayout.setImageResource(GalleryImages.imageList[this.pos]);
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
            count = Boolean.valueOf(true);
        }
    }

    class BottomTextClickListener implements View.OnClickListener {
        BottomTextClickListener() {
        }

        @Override
        public void onClick(View view) {
            TO_ActivityDetails details = TO_ActivityDetails.this;
            TO_ActivityDetails.bottom--;
            String bottom = Integer.toString(details.bottom);
            TO_ActivityDetails details2 = TO_ActivityDetails.this;
            details2.adcountBottom++;
            details.txtBottom.setText(bottom);
            TO_ActivityDetails details3 = TO_ActivityDetails.this;
            if (details3.adcountBottom == 10) {
                details3.adcountBottom = 0;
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

    class TopTextClickListener implements View.OnClickListener {
        TopTextClickListener() {
        }

        @Override
        public void onClick(View view) {
            TO_ActivityDetails.count = Boolean.valueOf(true);
            TO_ActivityDetails details = TO_ActivityDetails.this;
            TO_ActivityDetails.top--;
            String toString = Integer.toString(details.top);
            TO_ActivityDetails details2 = TO_ActivityDetails.this;
            details2.adcount++;
            details.txtTop.setText(toString);
            TO_ActivityDetails details3 = TO_ActivityDetails.this;
            if (details3.adcount == 8) {
                details3.adcount = 0;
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

    class BottomViewClickListener implements View.OnClickListener {
        BottomViewClickListener() {
        }

        @Override
        public void onClick(View view) {
            TO_ActivityDetails details = TO_ActivityDetails.this;
            TO_ActivityDetails.bottom--;
            String toString = Integer.toString(details.bottom);
            TO_ActivityDetails details2 = TO_ActivityDetails.this;
            details2.adcountBottom++;
            details.txtBottom.setText(toString);
            TO_ActivityDetails details3 = TO_ActivityDetails.this;
            if (details3.adcountBottom == 15) {
                details3.adcountBottom = 0;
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
            TO_ActivityDetails.count = Boolean.valueOf(true);
            TO_ActivityDetails details = TO_ActivityDetails.this;
            TO_ActivityDetails.top--;
            String toString = Integer.toString(details.top);
            TO_ActivityDetails details2 = TO_ActivityDetails.this;
            details2.adcount++;
            details.txtTop.setText(toString);
            TO_ActivityDetails details3 = TO_ActivityDetails.this;
            if (details3.adcount == 9) {
                details3.adcount = 0;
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
