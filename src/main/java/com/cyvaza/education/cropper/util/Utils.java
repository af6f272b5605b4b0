package com.cyvaza.education.cropper.util;

import android.content.Context;

/**
 * Screen measures for the photo cropper.
 */
public class Utils {

    /** The screen's width in pixels. */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
