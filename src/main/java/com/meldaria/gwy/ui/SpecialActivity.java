/*
 * Lists every special column for the exam type held by the application object. The list loads in
 * the background behind a loading panel and falls back to a retry panel when the DAO returns null.
 * onCreate wires the return and refresh buttons and starts a MyTask, and each refresh starts
 * another task on the same DAO.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.SpecialListAdaptet;
import com.meldaria.gwy.biz.SpecialListDao;
import com.meldaria.gwy.entity.SpecialListResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * All special columns (专栏) of the current exam type; a row opens SpecialBriefActivity.
 */
public class SpecialActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private SpecialListDao mDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speciallayout);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mDao = new SpecialListDao(this);
		// Starts the first load. The views are already bound at this point, because onPreExecute
		// touches them immediately.
		new MyTask().execute(mDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			defaultFinish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mDao);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<SpecialListDao, String, SpecialListResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected SpecialListResponse doInBackground(SpecialListDao... params) {
			// The exam type is read each time a task runs, so a refresh made after the type
			// changes uses the new value.
			MyApplication myApp = (MyApplication) getApplication();
			// The first argument is a fixed identifier passed unchanged to the DAO, together with
			// the current exam type.
			return params[0].mapperJson("fd3b7493cc0c4011b489a639c579dc71", myApp.getExamType());
		}

		@Override
		protected void onPostExecute(SpecialListResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// A null result from the DAO means failure; any other result rebinds the list with
				// a new adapter.
				mListView.setAdapter(new SpecialListAdaptet(SpecialActivity.this, result.getSpeciallist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
