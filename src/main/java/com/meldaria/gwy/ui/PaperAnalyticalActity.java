package com.meldaria.gwy.ui;

import android.os.Bundle;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 真题分析 of one test record (extra guid) in a WebView.
 */
public class PaperAnalyticalActity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("真题分析", String.format("http://www.exam-portal.example/evaluation/mobianapaper.aspx?guid=%s",
				getIntent().getStringExtra("guid")));
	}
}
