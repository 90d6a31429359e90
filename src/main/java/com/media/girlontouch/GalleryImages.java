/*
 * Twenty-seven drawables make three levels of nine: level 0 uses indexes 0 to 8, level 1 uses 9 to
 * 17 and level 2 uses 18 to 26, and openimageList shares those indexes.
 */
package com.media.girlontouch;

import java.util.Arrays;

// The game's pictures, nine a level, and which of them the player has opened.
public class GalleryImages {
    public static int[] imageList = {
            R.drawable.picture_01, R.drawable.picture_02, R.drawable.picture_03, R.drawable.picture_04,
            R.drawable.picture_05, R.drawable.picture_06, R.drawable.picture_07, R.drawable.picture_08,
            R.drawable.picture_09, R.drawable.picture_10, R.drawable.picture_11, R.drawable.picture_12,
            R.drawable.picture_13, R.drawable.picture_14, R.drawable.picture_15, R.drawable.picture_16,
            R.drawable.picture_17, R.drawable.picture_18, R.drawable.picture_19, R.drawable.picture_20,
            R.drawable.picture_21, R.drawable.picture_22, R.drawable.picture_23, R.drawable.picture_24,
            R.drawable.picture_25, R.drawable.picture_26, R.drawable.picture_27};

    // 1 where the picture is open, 0 where it is still locked.
    public static Integer[] openimageList = new Integer[imageList.length];

    static {
        // A new Integer array starts as nulls; filling it with 0 marks every picture locked and
        // keeps an unboxing read such as (int) openimageList[i] from throwing.
        Arrays.fill(openimageList, 0);
    }
}
