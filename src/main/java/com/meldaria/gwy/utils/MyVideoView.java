/*
 * A VideoView sized only by its measure specs, ignoring the video's own dimensions.
 */
package com.meldaria.gwy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

// 大小跟随布局参数(全屏切换时改变高度)，不按视频比例缩放
public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) gives the spec size for AT_MOST and EXACTLY, and 0 for
		// UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}
}
