/*
 * Shows policy-document tags for a fixed course guid and stores the user's pick in the application
 * object. onCreate sets the DAO and the guid before InitControl and the load task, since MyTask
 * reads mCourseGuid. InitControl shows the current selection from MyApplication. setExamAreaType
 * writes the chosen name and guid into MyApplication and closes the screen, so code that reads
 * getZxName or getZxGuid afterwards gets the new values.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ZhengCeTagListAdapter;
import com.meldaria.gwy.biz.ZhengCeTagListDao;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ZengCeTagListActivity extends BaseActivity implements
View.OnClickListener {
	private Button bn_refresh;
	private LinearLayout loadLayout,loadFaillayout;
	private String mCourseGuid,mCourseName;
	private ZhengCeTagListDao mZhengCeTagListDao;
	public ListView mListView;
	private TextView mCategoryNameTextView;
	public TextView titleView;
	private ImageView mImageBack;
	public TextView  tishiView;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examarealayout);
		
		mZhengCeTagListDao = new ZhengCeTagListDao(this);		

		// Fixed course id; the load sends it as its first argument.
		mCourseGuid = "fd3b7493cc0c4011b489a639c579dc71";
		
		
		InitControl();
		MyTask task = new MyTask();
		task.execute(mZhengCeTagListDao);
	}	
	
	protected void InitControl(){
		MyApplication	myApp = (MyApplication) getApplication();

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.home_news_top);
		titleView = (TextView) findViewById(R.id.commontitle);
	
		titleView.setText("政策文件筛选");
		tishiView  = (TextView) findViewById(R.id.textview_details_title);
		 

		// The label shows the selection held in MyApplication when the screen opens;
		// setExamAreaType finishes the activity right after changing it, so the label is never
		// refreshed here.
		String tagName = myApp.getZxName();

		// The stored value "all" is shown as 全部; any other name is shown as it is.
		if (tagName.equals("all")) {
			tagName = "全部";
			}	 			
		
			tishiView.setText("当前选择:" + tagName );
			
		
		
		
		mImageBack = ( ImageView)findViewById(R.id.commonreturn);		
		mImageBack.setOnClickListener(this);  			
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.commonreturn:
				
				defaultFinish();

			break;
		}


	}

	
	/**
	 * Records a tag choice: the name and guid go into application-wide state that outlives this
	 * activity, and then the screen closes.
	 */
	public void setExamAreaType(String name, String guid) {

		MyApplication	myApp = (MyApplication) getApplication();
		
		myApp.setZxName(name);
		myApp.setZxGuid(guid);
		finish();		
	}


	
	public class MyTask extends AsyncTask<ZhengCeTagListDao, String, ExamAreaResponse> {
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
		protected ExamAreaResponse doInBackground(
				ZhengCeTagListDao... params) {
			ZhengCeTagListDao dao = params[0];
			
				
			// 刷新
			ExamAreaResponse subResponse = dao.mapperJson(
					mCourseGuid,"");

			return subResponse;
		}

		// 执行结果
		protected void onPostExecute(ExamAreaResponse result) {
			super.onPostExecute(result);
			// On success the adapter gets the response's examinfolist; on null only the failure
			// view appears.
			if (result != null) {
			
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);	
			
				mListView.setAdapter(new ZhengCeTagListAdapter(
						ZengCeTagListActivity.this, result.getExaminfolist()));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
