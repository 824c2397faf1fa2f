/*
 * Only isFocused is overridden. TextView runs its marquee while the view reports focus, so the
 * marquee keeps scrolling without real focus.
 */
package com.meldaria.gwy.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// 标题文字：始终视为获得焦点，单行过长时跑马灯滚动
public class DefineTextView extends TextView {

	public DefineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
