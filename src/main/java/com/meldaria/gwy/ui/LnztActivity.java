/*
 * Lists past papers for one guid, merging two lists from the server. MyTask receives the
 * LnztBaseDao created once in onCreate and re-reads the login key on the UI thread in
 * onPreExecute. In the background it calls mapperJson with the guid, that key, the application's
 * exam type and the slguid. A null response shows the failure view, whose refresh button reruns
 * the task with the same dao.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.LnztAdapter;
import com.meldaria.gwy.biz.LnztBaseDao;
import com.meldaria.gwy.entity.LnztInfo;
import com.meldaria.gwy.entity.LnztResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

/**
 * Past papers (历年真题) of the extras "guid" and optional "slguid", titled by "title".
 */
public class LnztActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private LnztBaseDao mDao;
	private String mGuid;
	private String mSlGuid;
	/**
	 * Login key sent with each request; refreshed before every run, so it may be empty.
	 */
	private String mKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lnztlayout);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		mSlGuid = i.getStringExtra("slguid");
		if (mSlGuid == null)
			mSlGuid = "";
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		((TextView) findViewById(R.id.commontitle)).setText(i.getStringExtra("title"));
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mDao = new LnztBaseDao(this);
		new MyTask().execute(mDao);
	}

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

	/**
	 * Returns 1 when a login key is stored and 0 otherwise.
	 */
	public int isLogin() {
		// Read afresh, so a login made from this screen counts at once.
		return getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "").equals("") ? 0 : 1;
	}

	public class MyTask extends AsyncTask<LnztBaseDao, String, LnztResponse> {

		protected void onPreExecute() {
			// Re-reading here means a refresh after logging in elsewhere sends the new key, not
			// the one read in onCreate.
			mKey = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected LnztResponse doInBackground(LnztBaseDao... params) {
			MyApplication myApp = (MyApplication) getApplication();
			// Runs off the UI thread; the application object is only read here for the current
			// exam type.
			return params[0].mapperJson(mGuid, mKey, myApp.getExamType(), mSlGuid);
		}

		protected void onPostExecute(LnztResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// The 行测 papers first, then the 申论 ones when slguid asked for them.
				List<LnztInfo> list = result.getXclist();
				// When sllist is absent, only the 行测 rows are shown.
				if (result.getSllist() != null)
					list.addAll(result.getSllist());
				// A fresh adapter on each success, so a refresh replaces the previous rows instead
				// of adding to them.
				mListView.setAdapter(new LnztAdapter(LnztActivity.this, list));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
