/*
 * Converts density-independent pixels to device pixels, rounding half up: 10 dip at density 1.5
 * gives (int) 15.5 = 15.
 */
package com.calvedor.util;

import android.content.Context;

public class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
