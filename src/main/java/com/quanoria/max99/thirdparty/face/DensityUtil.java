/*
 * Converts dp to whole pixels, rounding half up: 10 dp at density 1.33 gives 13.3 + 0.5, so 13.
 */
package com.quanoria.max99.thirdparty.face;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
