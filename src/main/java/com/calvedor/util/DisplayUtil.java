/*
 * Returns the width in pixels of the activity's default display, read into a fresh DisplayMetrics.
 */
package com.calvedor.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayUtil {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
