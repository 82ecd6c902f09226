/*
 * Converts dp to pixels with the display density and reads the screen's pixel width and height
 * from the activity's default display.
 */
package com.oblenia.sojournorient.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px, where plain truncation would give 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthScreen(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getHeightScreen(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /**
     * A fresh DisplayMetrics is filled on each call, so sizes reflect the current orientation.
     */
    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
