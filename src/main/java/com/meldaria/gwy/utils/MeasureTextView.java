/*
 * A TextView whose measured width is capped at the screen width whenever its parent leaves the
 * width unspecified.
 */
package com.meldaria.gwy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// 嵌套列表中测量高度时(宽度不限)按屏幕宽度折行，使多行文字的高度算对
public class MeasureTextView extends TextView {

	public MeasureTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Other width modes pass through unchanged. On a 1080-px-wide screen an UNSPECIFIED spec
		// becomes AT_MOST 1080, so the text wraps instead of measuring as a single long line.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources()
					.getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
