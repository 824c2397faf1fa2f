package com.meldaria.gwy.ui;

import android.os.Bundle;

import com.meldaria.gwy.ui.base.BaseReaderActivity;

/**
 * 真题报告 of one past paper (extra guid; the paper title travels under "type") in a WebView.
 */
public class TruePaperFenxi extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage(getIntent().getStringExtra("type"), String.format("http://www.exam-portal.example/evaluation/fenxitruepaper.aspx?guid=%s",
				getIntent().getStringExtra("guid")));
	}
}
