/*
 * Loads a course list for the guid passed in the launching Intent and shows it in a ListView.
 * onCreate reads the guid, then InitControl wires the views and creates the list loader, and then
 * MyTask runs. MyTask shows the loading view, calls mapperJson off the UI thread, and then either
 * fills the list through a new adapter or shows the failure view. The refresh button runs MyTask
 * again. The other button opens PxjgInfoActivity with the same guid.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.PxjgCourseAdapter;
import com.meldaria.gwy.biz.PxjgCourseList;
import com.meldaria.gwy.entity.PxjgCourseResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * 课程列表
 *
 */
public class PxjgCourseActivity extends BaseActivity implements View.OnClickListener {	
	//内部类，主要是继承AsyncTask
	public class MyTask extends AsyncTask<PxjgCourseList, String, PxjgCourseResponse> {
		
		private boolean mUseCache;
		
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
		protected PxjgCourseResponse doInBackground(PxjgCourseList... params) {
			// Only the first argument is read; every caller in this class passes the activity's
			// single PxjgCourseList.
			PxjgCourseList dao = params[0];	
			//直接调用jsonmapper去处理分析服务器返回的符含指定的url
			PxjgCourseResponse subResponse = dao.mapperJson(mstrGuid);		 
			return subResponse;
		}

		@Override
		protected void onPostExecute(PxjgCourseResponse result) {
			super.onPostExecute(result);	
			// A null response hides the spinner and shows the failure view with its refresh
			// button, and the list keeps whatever adapter it had before.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);	
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new PxjgCourseAdapter(PxjgCourseActivity.this,result));
			} else {
				loadLayout.setVisibility(View.GONE);	
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private LinearLayout llGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private PxjgCourseList mPxjgCourseDao;
	//主界面显示的ListView
	public ListView mListView;
	//文章详细信息的guid值
	private String mstrGuid;
	private Button mPxjgInfoBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.pxjgcourse);
		// Stays null when the extra is absent; it is still handed unchanged to mapperJson and to
		// PxjgInfoActivity.
		mstrGuid = getIntent().getStringExtra("guid");
		
		InitControl();
		
		// Must follow InitControl, because onPreExecute uses loadLayout and the loader passed here
		// is only created there.
		new MyTask().execute(mPxjgCourseDao);
	}
	
	//初始化界面信息
	protected void InitControl() {		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		mPxjgInfoBtn=(Button) findViewById(R.id.btnknowarticle);
		mPxjgInfoBtn.setOnClickListener(this);
		
		mListView = (ListView)findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mPxjgCourseDao = new PxjgCourseList(this);
	}	

	/**
	 * 所有点击函数入口
	 */
	@Override
	public void onClick(View v) {
		Intent in;
		switch(v.getId()) {
			case R.id.Linear_above_toHome:
				defaultFinish();
				break;
			case R.id.btnknowarticle:
				in = new Intent();	
				// PxjgInfoActivity reads this same "guid" extra, so both screens load data for the
				// same item.
				in.putExtra("guid", mstrGuid);
				in.setClass(this, PxjgInfoActivity.class);
				startActivity(in); 
				break;
			case R.id.bn_refresh:	
				new MyTask().execute(mPxjgCourseDao);
				break;
		}
		return;		
	}
}
