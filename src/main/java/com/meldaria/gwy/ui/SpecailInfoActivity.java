/*
 * Fetches the article list of one special column off the main thread and shows it in a ListView,
 * with a loading panel and a retry panel around it. onCreate reads guid, buy and the login key
 * once into fields and then starts a MyTask. The refresh button starts a fresh MyTask with the
 * same DAO and the same three values. Each task hides the failure panel, queries the DAO in the
 * background, and on return either binds a new adapter or shows the failure panel.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.SpecialArticleListAdapter;
import com.meldaria.gwy.biz.SpecialInfoActileDao;
import com.meldaria.gwy.entity.SpeciaInfoAritcleResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * Articles of one special column (extras guid, and buy: "0" try-read, "1" bought); a row opens
 * ShowSpecialArticle.
 */
public class SpecailInfoActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private SpecialInfoActileDao mDao;
	private String mGuid;
	private String mBuy;
	private String mKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialinfolayout);
		mGuid = getIntent().getStringExtra("guid");
		mBuy = getIntent().getStringExtra("buy");
		// Mode 0 is MODE_PRIVATE; a missing key yields the default, so the request still runs
		// without a login.
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, 0).getString(UserLoginUidActivity.KEY, "");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mDao = new SpecialInfoActileDao(this);
		// The panels must already be found before this line, because onPreExecute toggles them on
		// the main thread as soon as execute is called.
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

	/**
	 * An inner, non-static class, so it can read the activity's fields and views. An AsyncTask
	 * instance can run only once, which is why each refresh creates a new one.
	 */
	public class MyTask extends AsyncTask<SpecialInfoActileDao, String, SpeciaInfoAritcleResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected SpeciaInfoAritcleResponse doInBackground(SpecialInfoActileDao... params) {
			// Runs off the main thread. A null return is treated as failure by onPostExecute.
			return params[0].mapperJson(mGuid, mKey, mBuy);
		}

		@Override
		protected void onPostExecute(SpeciaInfoAritcleResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				// A successful load replaces the whole adapter rather than updating the previous
				// one.
				mListView.setAdapter(new SpecialArticleListAdapter(SpecailInfoActivity.this, result.getArticlelist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
