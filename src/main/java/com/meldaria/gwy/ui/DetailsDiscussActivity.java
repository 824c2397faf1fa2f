/*
 * Shows a discussion list fetched from the URL in the "get" extra. DataAsyncTask downloads the
 * text on a background thread and parses it with Jackson into DetailsDiscussJson. On the UI thread
 * it passes the response items to the adapter, or shows the failure view when the result is null.
 * The refresh button reruns the same task with the same URL.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.DetailDiscussAdapter;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsDiscussJson;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Discussion list (extra "get": the list URL, as for KnowQuestionActivity) shown with
 * DetailDiscussAdapter.
 */
public class DetailsDiscussActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ListView mListview;
	private DetailDiscussAdapter mAdapter;
	private String mGetPath;
	/**
	 * One mapper is shared by every task run of this activity.
	 */
	ObjectMapper mObjectMapper = new ObjectMapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailsdiscusslayout);
		mGetPath = getIntent().getStringExtra("get");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mListview = (ListView) findViewById(R.id.home_news_top);
		// Starts with no items; rows arrive only through DataAsyncTask, and this same adapter
		// instance is kept for every load.
		mAdapter = new DetailDiscussAdapter(this, new ArrayList<DetailsDiscussItem>());
		mListview.setAdapter(mAdapter);
		// The first load starts as soon as the views are wired.
		new DataAsyncTask().execute(mGetPath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.bn_refresh:
			new DataAsyncTask().execute(mGetPath);
			break;
		default:
			break;
		}
	}

	class DataAsyncTask extends AsyncTask<String, Void, DetailsDiscussJson> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Every run, including a refresh, shows the spinner and hides any earlier failure
			// view.
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected DetailsDiscussJson doInBackground(String... params) {
			try {
				String result = HttpUtils.getByHttpClient(DetailsDiscussActivity.this, params[0]);
				return mObjectMapper.readValue(result, new TypeReference<DetailsDiscussJson>() {
				});
			} catch (Exception e) {
				// Network errors and parse errors both end here and become null, which
				// onPostExecute treats as failure.
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(DetailsDiscussJson result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mAdapter.AppendList(result.getResponse().getItems());
				// Needed so the ListView redraws with the adapter's changed data.
				mAdapter.notifyDataSetChanged();
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
