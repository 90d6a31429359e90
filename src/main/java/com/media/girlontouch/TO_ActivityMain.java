/*
 * Entry screen: tapping the llStart image opens TO_UnlockActivity. A permission callback asks
 * again for read access to external storage whenever request code 1234 comes back denied.
 */
package com.media.girlontouch;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class TO_ActivityMain extends Activity {
    private int MY_REQUEST_CODE1 = 1234;
    private ImageView llStart;

    class PhoneButtonClickListener implements View.OnClickListener {
        PhoneButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            Log.e("JCJCJJCJJCJCJDNNDND", "Click On Phone");
            TO_ActivityMain.this.startActivity(new Intent(TO_ActivityMain.this, TO_UnlockActivity.class));
        }
    }

    /**
     * Must run after setContentView; otherwise findViewById finds no llStart view.
     */
    private void initViews() {
        this.llStart = (ImageView) findViewById(R.id.llStart);
        this.llStart.setOnClickListener(new PhoneButtonClickListener());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.on_activity_main);
        initViews();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for MY_REQUEST_CODE1 are handled, and only the first result is checked. A
        // denial triggers a fresh request with the same code, so each refusal leads back here and
        // the user is asked again.
        if (requestCode == this.MY_REQUEST_CODE1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, this.MY_REQUEST_CODE1);
            }
        }
    }
}
