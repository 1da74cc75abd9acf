/*
 * Reads the display metrics of a context's resources to get the screen width in pixels and to
 * convert dp to pixels.
 */
package com.priletor.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtil {

    public static DisplayMetrics initDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getDeviceWidth(Context context) {
        return initDisplayMetrics(context).widthPixels;
    }

    public static int convertDpToPx(Context context, float dp) {
        // applyDimension multiplies by density and the result is rounded: 10dp at density 2.625
        // gives 26.25, which becomes 26px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, initDisplayMetrics(context)));
    }
}
