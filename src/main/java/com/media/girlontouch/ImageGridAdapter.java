/*
 * Feeds a GridView the nine picture drawables of one level, reading GalleryImages.imageList from a
 * fixed offset.
 */
package com.media.girlontouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

// The nine pictures of a level, at the indexes TO_ActivityDetails opens them.
public class ImageGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final int offset;

    public ImageGridAdapter(Context context, int level) {
        this.mContext = context;
        // Level 1 starts at 9 and level 2 at 18; every other value, 0 included, starts at 0, so
        // level 1 position 2 shows imageList[11].
        this.offset = level == 1 ? 9 : level == 2 ? 18 : 0;
    }

    @Override
    public int getCount() {
        // Always nine cells, so offset plus position tops out at 18 + 8 = 26, the last index.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return GalleryImages.imageList[offset + position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
        imageView.setImageResource(GalleryImages.imageList[offset + position]);
        return imageView;
    }
}
