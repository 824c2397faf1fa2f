/*
 * Shows the exercise list for one knowledge point. onCreate reads the guid, name, type and kdtype
 * extras and the saved login key into fields, then sets up the views. Each onResume starts MyTask.
 * Its background step passes those fields to KdInfoDao.mapperJson. Its UI step either binds the
 * returned items to the ListView through kdinfoActivityAdapter or shows the failure layout. The
 * fields must be filled in onCreate before the task reads them, which Android's order of onCreate
 * before onResume guarantees.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.kdinfoActivityAdapter;
import com.meldaria.gwy.biz.KdInfoDao;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class KdPxInfoActivity extends BaseActivity implements View.OnClickListener {
	public TextView mTitleView;
	public ImageView imgBack;
	public ListView mExciseList;
	public KdInfoDao mKdInfoDao;
	public String mKnowGuid;
	private String mKnowName;
	private String mKnowType;
	public TextView mKnowNameView;
	public String mKdGuid;
	public String mKdType;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	SharedPreferences share;
	public String mKey = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kdpxinfolayout);
		Intent i = getIntent();
		mKnowGuid = i.getStringExtra("guid");
		mKnowName = i.getStringExtra("name");
		mKnowType = i.getStringExtra("type");
		mKdType = i.getStringExtra("kdtype");
		mKdInfoDao = new KdInfoDao(this);

		// The login key is read from the same preferences file and key name that
		// UserLoginUidActivity exposes; when nothing was saved it becomes "", and that empty value
		// is still passed on to the DAO.
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");

		initControl();
	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("考点训练");
		mKnowNameView = (TextView) findViewById(R.id.textview_details_title);
		mKnowNameView.setText(mKnowName);
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		mExciseList = (ListView) findViewById(R.id.home_news_top);
		mExciseList.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		}
	}

	public String getmKnowGuid() {
		return mKnowGuid;
	}

	public void setmKnowGuid(String mKnowGuid) {
		this.mKnowGuid = mKnowGuid;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, coming back from another screen reloads the exercises
		// and replaces the adapter rather than keeping the old list.
		new MyTask().execute(mKdInfoDao);
	}
	public class MyTask extends
			AsyncTask<KdInfoDao, String, MemberExcriseResponse> {
		private boolean mUseCache = false;

		public MyTask() {
			super();
		}

		public MyTask(boolean useCache) {
			super();
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected MemberExcriseResponse doInBackground(KdInfoDao... params) {
			MyApplication application = (MyApplication) getApplication();
			KdInfoDao dao = params[0];
			MemberExcriseResponse subResponse = null;
			// A null result is the failure signal that onPostExecute checks for.
			subResponse = dao.mapperJson(mKnowGuid, mKnowType, mKey,mKdType);
			return subResponse;
		}

		@Override
		protected void onPostExecute(MemberExcriseResponse result) {
			super.onPostExecute(result);
			// Both outcomes hide the loading layout shown in onPreExecute; only the null case
			// reveals the failure layout.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// A fresh adapter is built on every load, so items from an earlier resume are
				// discarded, not merged.
				mExciseList.setAdapter(new kdinfoActivityAdapter(KdPxInfoActivity.this, result.getItems()));
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
	}

}
