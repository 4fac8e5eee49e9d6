package com.renriza.niji.WearHelper;

import android.content.res.Resources;

/**
 * <p>
 * <b>Title:</b> CircleProgressUtils<br>
 * This is a helper class to perform dimensions conversion between px-sp,px-dp.
 */
public final class CircleProgressUtils {

    private CircleProgressUtils()
      {
      }

    public static float dp2px(Resources resource, float dp) {
        final float scale = resource.getDisplayMetrics().density;
        // Adding 0.5 before a later int cast rounds to nearest; the float returned keeps the
        // offset, e.g. 10dp at density 1.5 gives 15.5.
        return dp * scale + 0.5f;
        
    }

    public static float sp2px(Resources res, float sp) {
      // Uses scaledDensity, so the result follows the user's font size setting as well as screen
      // density.
      return sp* res.getDisplayMetrics().scaledDensity;
    }
}
