/*
 * Shows a 招考公告 in the shared reader, titled with the type extra, from a fixed server URL that
 * carries the guid extra and the stored login key.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.os.Bundle;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 招考公告 article (extras guid, type) read in a WebView.
 */
public class ShowZhaoKaoActivity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key comes from the login preferences with a default, so the page is requested even
		// when no login has been saved.
		showPage(getIntent().getStringExtra("type"), String.format("http://www.exam-portal.example/evaluation/mobishowzkgg.aspx?guid=%s&key=%s",
				getIntent().getStringExtra("guid"), getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "")));
	}
}
