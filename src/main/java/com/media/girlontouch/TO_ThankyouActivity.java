/*
 * Last screen on the exit path, reached from the exit screen's yes button. The delayed
 * finishAffinity runs on the main looper after 2000 ms and finishes every activity of this task
 * along with this one.
 */
package com.media.girlontouch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class TO_ThankyouActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.on_activity_thankyou);
        // The start screens close on this broadcast; the thanks stay a moment, then the app closes.
        sendBroadcast(new Intent(TO_Start_Activity.ACTION_CLOSE));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
