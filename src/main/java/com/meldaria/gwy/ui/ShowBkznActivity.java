/*
 * Loads a 备考指南 article into the shared reader, with the article guid and the stored login key as
 * query parameters of a fixed server URL.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.os.Bundle;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 备考指南 article (extras guid, and title or type) read in a WebView.
 */
public class ShowBkznActivity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		// The title extra wins and type is the fallback; if neither is set, showPage receives null
		// as the heading.
		if (title == null)
			title = getIntent().getStringExtra("type");
		// The key is read from the login preferences on each open; with no saved login it takes
		// the given default, so the request is still made.
		showPage(title, String.format("http://www.exam-portal.example/evaluation/mobishowbkzn.aspx?guid=%s&key=%s",
				getIntent().getStringExtra("guid"), getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "")));
	}
}
