/*
 * A WebView whose only change is that it handles no touches itself; all three constructors pass
 * straight to WebView.
 */
package com.meldaria.gwy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SelfWebView extends WebView {

	public SelfWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SelfWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelfWebView(Context context) {
		super(context);
	}

	// Swallows no touches; lets the enclosing list handle them
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false on the first touch also means this view receives no later events of that
		// gesture.
		return false;
	}
}
