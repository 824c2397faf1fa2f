package com.meldaria.gwy.ui;

import android.os.Bundle;
import android.util.Base64;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 试题材料 of a past paper: extra "content" is the Base64 HTML, shown decoded.
 */
public class ShowZliaoActivity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage("试题材料");
		String content = new String(Base64.decode(getIntent().getStringExtra("content"), Base64.DEFAULT));
		mWebView.loadDataWithBaseURL("http://www.exam-portal.example", content, "text/html", "utf-8", null);
	}

	// The material is local HTML without the page's font functions, so the text zoom is set instead.
	@Override
	protected void fontSize(String size, int zoom) {
		mWebView.getSettings().setTextZoom(zoom);
	}
}
