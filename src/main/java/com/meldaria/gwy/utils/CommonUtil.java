/*
 * Converts pixels to density-independent pixels, rounded to the nearest whole value: 75 px at
 * density 1.5 gives 50.
 */
package com.meldaria.gwy.utils;

import android.content.Context;

public class CommonUtil {

	// px 转 dip
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values: 76 / 1.5 = 50.67, which becomes 51.
		return (int) (pxValue / scale + 0.5f);
	}
}
