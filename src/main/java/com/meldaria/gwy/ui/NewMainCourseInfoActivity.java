/*
 * Loads the outline of one course, picked by the "guid" extra, and fills the list with
 * NewMainCourseInfoAdapter. The first load and every refresh press start a new MyTask on the same
 * CourseInfoDao. The task shows the loading view while it runs and the failure view when the DAO
 * returns null. The public open and buy methods are the entry points the adapter's rows call.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainCourseInfoAdapter;
import com.meldaria.gwy.biz.CourseInfoDao;
import com.meldaria.gwy.entity.CourseInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * Outline of one course (extra "guid"): units, chapters and resources; the adapter calls back to
 * open a resource or to buy the course.
 */
public class NewMainCourseInfoActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private CourseInfoDao mDao;
	private String mGuid;
	private String mKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmaincourseinfo);
		mGuid = getIntent().getStringExtra("guid");
		// Read only here, so a login made while this screen is open is not sent until the screen
		// is created again; an empty string means no saved login.
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, 0).getString(UserLoginUidActivity.KEY, "");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mDao = new CourseInfoDao(this);
		new MyTask().execute(mDao);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			defaultFinish();
			break;
		case R.id.bn_refresh:
			// A fresh task is needed on each press because an AsyncTask instance can be executed
			// only once.
			new MyTask().execute(mDao);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds an explicit intent carrying "guid", plus "key" only when key is non-null; the two
	 * exercise screens pass null and so get no "key" extra.
	 */
	private void open(Class<?> cls, String guid, String key) {
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		if (key != null)
			intent.putExtra("key", key);
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void openExcrise(String guid) {
		open(NewMainCourseExcriseActivity.class, guid, null);
	}

	public void openExcriseList(String guid) {
		open(NewCourseExcriseListActivity.class, guid, null);
	}

	public void openArticle(String guid, String key) {
		open(ShowArticle.class, guid, key);
	}

	public void openVideo(String guid, String key) {
		open(ShowCourseVideoActivity.class, guid, key);
	}

	public void buyExam(String instrGuid) {
		String key = getSharedPreferences(UserLoginUidActivity.SharedName, 0).getString(UserLoginUidActivity.KEY, "");
		// An empty saved key counts as logged out, so the user goes to the login screen instead of
		// the order screen.
		if (key.equals("")) {
			openActivity(LoginActivity.class);
		} else {
			Intent intentbuy = new Intent();
			intentbuy.putExtra("guid", instrGuid);
			intentbuy.putExtra("type", "课程");
			intentbuy.setClass(this, VerifyOrderActivity.class);
			startActivity(intentbuy);
		}
	}

	public class MyTask extends AsyncTask<CourseInfoDao, String, CourseInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected CourseInfoResponse doInBackground(CourseInfoDao... params) {
			// Whatever mapperJson returns is passed on as is; onPostExecute treats a null result
			// as a failed load.
			return params[0].mapperJson(mGuid, mKey);
		}

		protected void onPostExecute(CourseInfoResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// Each successful load installs a new adapter, so a refresh replaces the old rows
				// instead of adding to them.
				mListView.setAdapter(new NewMainCourseInfoAdapter(NewMainCourseInfoActivity.this, result.getCourselist()));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
