/*
 * Shows the subject list for one category, whose guid and title arrive as the Intent extras "guid"
 * and "title". onCreate reads the extras, sets up the views, then starts MyTask. MyTask calls
 * XtListDao.mapperJson with the category guid on a worker thread. On the UI thread it then either
 * fills the list through XtListAdapter or shows the failure view. The refresh button runs the load
 * again, and the header row closes the screen.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.XtListAdapter;
import com.meldaria.gwy.biz.XtListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class XtActivity extends BaseActivity implements
View.OnClickListener {
	private String mstrCategoryGuid;
	private String mstrCategoryName;
	private XtListDao mXtListDao;
	public List<SubjectInfoList> mSubjectInfoList;
	public ListView mListView;

	private LinearLayout llGoHome, loadLayout, loadFaillayout;
	private Button bn_refresh;
	private TextView mTitleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xtlayout);

		Intent  i =  getIntent();
		mstrCategoryName = i.getStringExtra("title");
		mstrCategoryGuid = i.getStringExtra("guid");


		// Must come after the extras are read, because initControl builds the title from
		// mstrCategoryName.
		initControl();
		
		mXtListDao = new XtListDao(this);
		MyTask task = new MyTask();
		task.execute(mXtListDao);
	}

	private void initControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mTitleView = (TextView)findViewById( R.id.textview_details_ksdg);
		// The header shows the category name with a fixed suffix appended.
		mTitleView.setText(mstrCategoryName + "经验交流");
		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			// Each refresh needs a new task, since an AsyncTask instance can execute only once;
			// the DAO built in onCreate is reused.
			MyTask task = new MyTask();
			task.execute(mXtListDao);
			break;
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	public class MyTask extends AsyncTask<XtListDao, String, SubjectInfoResponse> {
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
		protected SubjectInfoResponse doInBackground(
				XtListDao... params) {
			XtListDao dao = params[0];
			
				
			// 刷新
			SubjectInfoResponse subResponse = dao.mapperJson(
					mstrCategoryGuid);

			return subResponse;
		}

		// 执行结果
		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			// On null the list keeps whatever adapter it had and only the failure view with its
			// refresh button appears. On success both status views are hidden, and
			// mSubjectInfoList holds the same list the adapter shows.
			if (result != null) {
				mSubjectInfoList = result.getSubjectlist();
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new XtListAdapter(
						XtActivity.this, mSubjectInfoList));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}


}
