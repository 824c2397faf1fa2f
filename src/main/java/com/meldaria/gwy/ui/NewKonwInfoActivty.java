/*
 * Shows a knowledge topic's name, brief, learner grid and resource list, all from one
 * NewMainKonwInfo.mapperJson call keyed by the topic guid and the current unit guid. Tapping the
 * unit label opens NewKonwInfoUnitSelectActivity for a result, and an OK result stores the
 * returned name and guid and reloads. Every load, whether first, refresh or unit change, runs
 * MyTask with the same dao and replaces all four views on success.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainKonwResourceAdapter;
import com.meldaria.gwy.adapter.NewMainKonwUserAdapter;
import com.meldaria.gwy.biz.NewMainKonwInfo;
import com.meldaria.gwy.entity.NewMainKonwInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * One knowledge topic (extra "guid"): its learners and resources, filtered by a unit chosen in
 * NewKonwInfoUnitSelectActivity.
 */
public class NewKonwInfoActivty extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private TextView mTitleView, mBriefView, mUnitView;
	private GridView mUserView;
	public ListView mListView;
	private NewMainKonwInfo mDao;
	private String mGuid;
	/**
	 * Unit filter sent with every request; it holds "all" until a unit is picked.
	 */
	private String mUnitGuid = "all";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newkonwinfo);
		mGuid = getIntent().getStringExtra("guid");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mUnitView = (TextView) findViewById(R.id.unitselect);
		mUnitView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mBriefView = (TextView) findViewById(R.id.know_brief);
		mUserView = (GridView) findViewById(R.id.user_list);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mDao = new NewMainKonwInfo(this);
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
		case R.id.unitselect:
			Intent intent = new Intent();
			intent.putExtra("guid", mGuid);
			intent.setClass(this, NewKonwInfoUnitSelectActivity.class);
			// The request code is not checked in onActivityResult; only the result code matters.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A pick left by the back key or the return button comes back as RESULT_CANCELED, which
		// keeps the current unit and skips the reload.
		if (resultCode == RESULT_OK) {
			mUnitView.setText(data.getStringExtra("name"));
			mUnitGuid = data.getStringExtra("guid");
			new MyTask().execute(mDao);
		}
	}

	public class MyTask extends AsyncTask<NewMainKonwInfo, String, NewMainKonwInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected NewMainKonwInfoResponse doInBackground(NewMainKonwInfo... params) {
			// The second argument is fixed at "0"; only the unit guid changes between loads.
			return params[0].mapperJson(mGuid, "0", mUnitGuid);
		}

		protected void onPostExecute(NewMainKonwInfoResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// Title and brief come from the response, so they follow the topic even after a
				// unit filter is applied.
				mTitleView.setText(result.getKonwname());
				mBriefView.setText(result.getKonwbrief());
				// New adapters on each success, so a unit change fully replaces the grid and the
				// list.
				mUserView.setAdapter(new NewMainKonwUserAdapter(NewKonwInfoActivty.this, result.getUserlist()));
				mListView.setAdapter(new NewMainKonwResourceAdapter(NewKonwInfoActivty.this, result.getResourcelist()));
			} else {
				// On failure the earlier content stays in place under the failure view.
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
