/*
 * Shows the unit exercise list for the course whose id comes in the "guid" intent extra. onCreate
 * stores that id, builds the DAO and calls InitControl, which reads the saved login key, wires the
 * views and starts MyTask. MyTask calls the DAO's mapperJson with the id and key off the main
 * thread, then fills the ListView or shows the failure layout. A click on the new-exercise row
 * checks the login key again and opens either the login screen or the exercise screen for the same
 * id.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewCourseExcriseAdapter;
import com.meldaria.gwy.biz.NewCourseExcriseDao;
import com.meldaria.gwy.entity.NewCourseExcriseListResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class NewCourseExcriseListActivity extends BaseActivity implements
		OnClickListener {
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ImageView imgGoHome;
	public ListView mExciseList;
	public NewCourseExcriseDao mCourseExcriseDao;
	SharedPreferences share;
	/**
	 * Login key from shared preferences; it stays "" when none is saved.
	 */
	public String mKey = "";
	private TextView mBarTextView = null;
	private String mGuid = "";
	private LinearLayout mNewExcriseLay = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcourseexcriselist);
		// This is null when the extra is missing. MyTask reads it later, and the new-exercise
		// click passes it on.
		mGuid = this.getIntent().getStringExtra("guid");
		// The DAO must be built before InitControl, which passes it to execute; otherwise
		// params[0] in doInBackground would be null.
		mCourseExcriseDao = new NewCourseExcriseDao(this);
		InitControl();
	}

	protected void InitControl() {
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		imgGoHome = (ImageView) findViewById(R.id.backbtn);
		imgGoHome.setOnClickListener(this);
		mExciseList = (ListView) findViewById(R.id.home_news_top);
		mBarTextView = (TextView) findViewById(R.id.commontitle);
		mBarTextView.setText("单元练习");

		mNewExcriseLay = (LinearLayout) findViewById(R.id.newexcrise);
		mNewExcriseLay.setOnClickListener(this);
		// 异步获取数据
		new MyTask().execute(mCourseExcriseDao);
	}

	public class MyTask extends
			AsyncTask<NewCourseExcriseDao, String, NewCourseExcriseListResponse> {
		private boolean mUseCache = false;

		public MyTask() {
			mUseCache = false;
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
		protected NewCourseExcriseListResponse doInBackground(
				NewCourseExcriseDao... params) {
			MyApplication myApp = (MyApplication) getApplication();
			// The single DAO handed to execute in InitControl.
			NewCourseExcriseDao dao = params[0];

			NewCourseExcriseListResponse subResponse = dao.mapperJson(mGuid,
					mKey);
			return subResponse;
		}

		@Override
		protected void onPostExecute(NewCourseExcriseListResponse result) {
			super.onPostExecute(result);

			// A null response is the only failure signal. The spinner hides either way, and the
			// list is filled only on success.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExciseList.setAdapter(new NewCourseExcriseAdapter(
						NewCourseExcriseListActivity.this, result.getList()));
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.newexcrise:
			// The key is read again here rather than taken from mKey, so a login saved after this
			// screen opened is seen.
			SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName,Context.MODE_PRIVATE);
	    	String key = share.getString(UserLoginUidActivity.KEY,"");
	    	// An empty key means no saved login, so the login screen opens instead of the exercise
	    	// screen.
	    	if(key.equals("")){
	    		IntentUtil.start_activity(this, LoginActivity.class);
	    	}
	    	else{
	    		Intent intent = new Intent();
				intent.setClass(NewCourseExcriseListActivity.this,
						NewMainCourseExcriseActivity.class);
				intent.putExtra("guid", mGuid);
				startActivity(intent);
	    	}
			
			break;
		default:
			break;
		}
	}
}
