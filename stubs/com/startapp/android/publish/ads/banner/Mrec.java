// Stand-in for the StartApp ad SDK (an ad service, not served by the registries here):
// a plain placeholder banner the size of the medium rectangle ad (300 x 250 dp).
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Mrec extends TextView {
    public Mrec(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        setMinWidth((int) (300 * density));
        setMinHeight((int) (250 * density));
    }
}
