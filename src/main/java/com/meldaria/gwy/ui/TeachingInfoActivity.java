/*
 * Shows the detail entries of one teaching category, chosen by the "guid" extra of the launching
 * intent. After InitControl binds the views, MyTask runs TeachingInfoDao.mapperJson in the
 * background and then, on the UI thread, either hands the whole response to TeachingInfoAdapter or
 * shows the failure panel. Clicks on the bound views all reach onClick, which closes the screen,
 * opens another one or reruns the load.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.TeachingInfoAdapter;
import com.meldaria.gwy.biz.TeachingInfoDao;
import com.meldaria.gwy.entity.TeachingInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class TeachingInfoActivity extends BaseActivity implements
		View.OnClickListener {

	// 加载失败显示面板
	private LinearLayout loadFaillayout;
	// 加载中显示面板
	private LinearLayout loadLayout;
	// 刷新按钮
	private Button bn_refresh;
	public ListView mListView;
	private Button bn_Member;
	private Button bn_Pxjg;
	private Button bn_Home;
	private LinearLayout llGoHome;
	public TeachingInfoDao mTeachingInfoDao;
	/**
	 * Guid from the "guid" extra, null when the extra is missing; every load passes it to
	 * mapperJson as is.
	 */
	private String mstrCategoryGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teachinfo);

		InitControl();
		// The task takes the DAO as its parameter, so InitControl must have assigned mTeachingInfoDao
		// before execute.
		new MyTask().execute(mTeachingInfoDao);

	}

	/**
	 * Must run after setContentView, because findViewById looks the ids up in the teachinfo
	 * layout; it also assigns loadLayout, which the task shows first.
	 */
	protected void InitControl() {
		mTeachingInfoDao = new TeachingInfoDao(this);
		mstrCategoryGuid = getIntent().getStringExtra("guid");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		bn_Home = (Button)findViewById(R.id.btnhomepage);
		bn_Home.setOnClickListener(this);
		bn_Pxjg = (Button) findViewById(R.id.btnpxjg);
		bn_Pxjg.setOnClickListener(this);
		bn_Member = (Button) findViewById(R.id.btnusercenter);
		bn_Member.setOnClickListener(this);
	}

	/**
	 * Single-use like any AsyncTask, so refresh creates a new instance rather than re-executing an
	 * old one.
	 */
	public class MyTask extends
			AsyncTask<TeachingInfoDao, String, TeachingInfoResponse> {
		private boolean mUseCache = false;

		public MyTask() {

		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected TeachingInfoResponse doInBackground(TeachingInfoDao... params) {
			// Reads the DAO from the execute arguments, so the task works with whichever DAO the
			// caller hands it.
			TeachingInfoDao dao = params[0];
			// Runs on a background thread; the network or parsing work inside mapperJson stays off
			// the UI thread.
			TeachingInfoResponse subResponse = dao.mapperJson(mstrCategoryGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(TeachingInfoResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// The adapter receives the full response object rather than an extracted list, so
				// it decides which fields to display.
				mListView.setAdapter(new TeachingInfoAdapter(
						TeachingInfoActivity.this, result));
			} else {
				// A null response means failure: the loading panel is hidden, the failure panel
				// with its refresh button is shown, and the list is left untouched.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			TeachingInfoActivity.this.finish();
			break;
		case R.id.btnhomepage:
			Intent intenthome = new Intent();
			intenthome.setClass(TeachingInfoActivity.this, MiliActivity.class);
			startActivity(intenthome);
			break;
		case R.id.btnpxjg:
			Intent intentpxjg = new Intent();
			intentpxjg.setClass(TeachingInfoActivity.this,
					ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		case R.id.btnusercenter:
			// A stored key other than "" counts as logged in and opens UserCenterActivity; a
			// missing key defaults to "" and opens LoginActivity.
			SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
			String key = share.getString(UserLoginUidActivity.KEY,"");
			if (!key.equals("")) {
				IntentUtil.start_activity(TeachingInfoActivity.this, UserCenterActivity.class);
			}else{
				IntentUtil.start_activity(TeachingInfoActivity.this, LoginActivity.class);
			}
			break;
		case R.id.bn_refresh:
			// Hiding the failure panel first means that only the loading panel is visible while
			// the new task runs.
			loadFaillayout.setVisibility(View.GONE);
			new MyTask().execute(mTeachingInfoDao);
			break;
		default:
			break;
		}
	}
}
