/*
 * Lists entries from PxjgBaseDao filtered by area and subject. Two expandable pickers, for area
 * and category, share the screen with the result list. Each fetch is a MyTask: it shows the
 * loading panel, calls dao.mapperJson(mArea, mSubject) off the main thread, then either rebuilds
 * the list and both picker adapters from one response or shows the failure panel. showArea and
 * showCategory switch to a picker. SearchArea and SearchCategory store the new filter, switch back
 * to the list and fetch again.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.PxjgAdapter;
import com.meldaria.gwy.adapter.PxjgAreaExpandAdapter;
import com.meldaria.gwy.adapter.PxjgCategoryExpandAdapter;
import com.meldaria.gwy.biz.PxjgBaseDao;
import com.meldaria.gwy.entity.PxjgInfoList;
import com.meldaria.gwy.entity.PxjgInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.List;

public class ShowPxjgActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout		loadLayout;
	private LinearLayout		loadFaillayout;
	private LinearLayout		llGoHome;
	private Button				bn_refresh;
	public ExpandableListView	mAreaListView;
	public ExpandableListView	mSubjectListView;
	public ListView				mListView;

	public PxjgBaseDao			mPxjgBaseDao;
	public String				mSubject;
	public String				mArea;
	private Button				bn_Member;
	private Button				bn_Pxjg;
	private Button				bn_Home;
	/**
	 * Replaced on each successful fetch with the list that the result adapter shows.
	 */
	public List<PxjgInfoList>	mPxjgInfoList;
	public Button	btnArea;
	public Button	btnPlace;
	public Button	btnCategory;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pxjglayout);
		InitControl();
		// InitControl has to run first, because it creates the dao and reads the filters that the
		// task uses.
		new MyTask().execute(mPxjgBaseDao);
	}

	protected void InitControl() {
		mPxjgBaseDao = new PxjgBaseDao(this);
		Intent i = this.getIntent();
		// Starting filters come from the extras and are passed to mapperJson as they are, null
		// included.
		mSubject = i.getStringExtra("subject");
		mArea = i.getStringExtra("area");

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mAreaListView = (ExpandableListView) findViewById(R.id.pxjgarea);
		mSubjectListView = (ExpandableListView) findViewById(R.id.pxjgsubject);
		mAreaListView.setGroupIndicator(null);
		mSubjectListView.setGroupIndicator(null);

		btnArea = (Button) findViewById(R.id.btnarea);
		btnArea.setOnClickListener(this);
		
		btnCategory = (Button) findViewById(R.id.btnknowexam);
		btnCategory.setOnClickListener(this);

		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);

		bn_Member = (Button) findViewById(R.id.btnpieceauestion);
		bn_Member.setOnClickListener(this);
		// This looks up the same view as btnCategory, so both fields hold one button, and its
		// clicks go to showCategory.
		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);
		bn_Home = (Button) findViewById(R.id.btnknowarticle);
		bn_Home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			this.finish();
			break;
		case R.id.btnarea:
			showArea();
			break;
		case R.id.btnknowarticle:
			Intent intenthome = new Intent();
			intenthome.setClass(this, MiliActivity.class);
			this.startActivity(intenthome);
			break;
		case R.id.btnpieceauestion:
			// A non-empty stored key counts as logged in and opens UserCenterActivity; otherwise
			// LoginActivity opens.
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
			String userKey = share.getString(UserLoginUidActivity.KEY, "");
			if (!userKey.equals("")) {
				IntentUtil.start_activity(this, UserCenterActivity.class);
			} else
				IntentUtil.start_activity(this, LoginActivity.class);
			break;
		case R.id.btnknowexam:

			showCategory();
			break;
		case R.id.bn_refresh:
			// Refetches with the current filters; falling into default only breaks.
			new MyTask().execute(mPxjgBaseDao);
		default:
			break;
		}
	}

	public void showArea() {
		// Exactly one of the three views stays visible: the result list or one of the two pickers.
		mListView.setVisibility(View.GONE);
		mAreaListView.setVisibility(View.VISIBLE);
		mSubjectListView.setVisibility(View.GONE);
	}

	public void SearchArea(String strArea) {
		mListView.setVisibility(View.VISIBLE);
		mAreaListView.setVisibility(View.GONE);
		mSubjectListView.setVisibility(View.GONE);
		mArea = strArea;
		this.btnArea.setText(mArea);
		new MyTask().execute(mPxjgBaseDao);
	}

	public void showCategory() {
		mListView.setVisibility(View.GONE);
		mAreaListView.setVisibility(View.GONE);
		mSubjectListView.setVisibility(View.VISIBLE);
	}
	
	public void SearchCategory(String strCategory,String strCategoryGuid) {
		mListView.setVisibility(View.VISIBLE);
		mAreaListView.setVisibility(View.GONE);
		mSubjectListView.setVisibility(View.GONE);
		// The guid is the filter sent to the server, while the button shows the readable category
		// name.
		mSubject = strCategoryGuid;
		btnCategory.setText(strCategory);
		new MyTask().execute(mPxjgBaseDao);
	}

	public class MyTask extends
			AsyncTask<PxjgBaseDao, String, PxjgInfoResponse> {
		private boolean	mUseCache	= false;

		public MyTask() {

		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			// A failure panel from an earlier attempt stays visible until a later success hides
			// it.
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected PxjgInfoResponse doInBackground(PxjgBaseDao... params) {

			// ----------请求服务器---------------
			PxjgBaseDao dao = params[0];
			// mArea and mSubject are read on the worker thread when it runs, so a filter changed
			// before then is the one fetched.
			PxjgInfoResponse subResponse = dao.mapperJson(mArea, mSubject);
			return subResponse;
		}

		@Override
		protected void onPostExecute(PxjgInfoResponse result) {
			super.onPostExecute(result);
			// A null response counts as a failed fetch. The loading panel is hidden in both
			// branches.
			if (result != null) {
				mPxjgInfoList = result.getPxjglist();

				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				mListView.setAdapter(new PxjgAdapter(ShowPxjgActivity.this,
						mPxjgInfoList));
				// Both picker adapters are rebuilt from the same response as the list, so the
				// province and category choices follow the latest fetch.
				mAreaListView
						.setAdapter(new PxjgAreaExpandAdapter(
								ShowPxjgActivity.this, result.getProvincelist()));
				mSubjectListView
						.setAdapter(new PxjgCategoryExpandAdapter(
								ShowPxjgActivity.this, result.getCategorylist()));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
