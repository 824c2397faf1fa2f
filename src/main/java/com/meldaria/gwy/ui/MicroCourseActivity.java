/*
 * Lists the micro-course entries for the course whose guid arrives in the starting Intent.
 * onCreate reads the guid, builds the views and the DAO in InitControl, and then starts MyTask.
 * The task fetches on a background thread and, back on the UI thread, either binds a new adapter
 * or shows the failure view. The refresh button repeats the fetch.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MicroCourseAdapter;
import com.meldaria.gwy.biz.MicroCourseDao;
import com.meldaria.gwy.entity.MicroCourseResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class MicroCourseActivity extends BaseActivity implements View.OnClickListener{

	public ListView mListView;		
	private EditText mEditDiscuss;
	private Button mEnter;
	private MicroCourseDao mMicroCourseDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	
	private String mKey = "";
	private SharedPreferences share;
	
	private LinearLayout llGoHome;
	private String mstrGuid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microcourse);
		
		Intent myIntent = getIntent(); 		
		// Read before MyTask starts, because doInBackground passes this guid to the DAO. It is
		// null when the extra is missing.
		mstrGuid = myIntent.getStringExtra("guid");
		
		InitControl();
		new MyTask().execute(mMicroCourseDao);
	}
	
	protected void InitControl() {
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		// A transparent cache hint keeps the list background from being painted over while the
		// list scrolls.
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mMicroCourseDao = new MicroCourseDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			// defaultFinish comes from BaseActivity and closes this screen.
			defaultFinish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mMicroCourseDao);
			break;
		default:
			break;
		}
	}
	
	public class MyTask extends AsyncTask<MicroCourseDao, String, MicroCourseResponse> {
		private boolean mUseCache = false;

		public MyTask() {
		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {			
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		// 后台执行的耗时方法
		@Override
		protected MicroCourseResponse doInBackground(MicroCourseDao... params) {
			MicroCourseDao dao = params[0];
			// The whole request runs on the worker thread with the guid saved in onCreate.
			MicroCourseResponse subResponse = dao.mapperJson(mstrGuid);
			return subResponse;
		}

		// 后台执行完之后调用
		@Override
		protected void onPostExecute(MicroCourseResponse result) {
			super.onPostExecute(result);
			// A null result means the load failed. On success, a fresh adapter replaces any
			// earlier one, so a refresh shows only the latest list.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new MicroCourseAdapter(MicroCourseActivity.this, result.getCourselist()));				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
