/*
 * Opens a 备考资料 article in the shared reader. The guid extra is put into a fixed server URL and
 * passed to showPage, which builds the WebView and loads the page; a missing guid is formatted as
 * the text "null".
 */
package com.meldaria.gwy.ui;

import android.os.Bundle;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 备考资料 article (extra guid) read in a WebView.
 */
public class ShowBeikaoActivity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("备考资料", String.format("http://www.exam-portal.example/evaluation/mobilereadarticle.aspx?guid=%s",
				getIntent().getStringExtra("guid")));
	}
}
