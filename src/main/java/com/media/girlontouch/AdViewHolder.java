/*
 * Keeps an ad item's icon and name views, found once when the holder is made, so binding an ad
 * only sets their contents.
 */
package com.media.girlontouch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public AdViewHolder(View view) {
        super(view);
        this.appicon = (ImageView) view.findViewById(R.id.appicon);
        this.appname = (TextView) view.findViewById(R.id.appname);
    }
}
