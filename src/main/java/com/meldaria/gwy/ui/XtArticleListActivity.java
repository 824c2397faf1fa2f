/*
 * Lists the articles of one category passed in through the "guid" and "title" Intent extras.
 * onCreate reads the extras and initControl sets the header to the plain category name. MyTask
 * then fetches through XtArticleListDao.mapperJson on a worker thread. On the UI thread it either
 * binds XtArticleListAdapter or shows the failure view. Refresh runs the load again, and the
 * header row finishes the activity.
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
import com.meldaria.gwy.adapter.XtArticleListAdapter;
import com.meldaria.gwy.biz.XtArticleListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class XtArticleListActivity extends BaseActivity implements
View.OnClickListener {
	private String mstrCategoryGuid;
	private String mstrCategoryName;
	private XtArticleListDao mXtArticleListDao;
	public List<SubjectInfoList> mSubjectInfoList;
	public ListView mListView;

	private LinearLayout llGoHome, loadLayout, loadFaillayout;
	private Button bn_refresh;
	private TextView mTitleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.subjectlistlayout);

		Intent  i =  getIntent();
		mstrCategoryName = i.getStringExtra("title");
		mstrCategoryGuid = i.getStringExtra("guid");


		// Runs after the extras are read, because the header text comes from mstrCategoryName.
		initControl();
		
		// Kept in a field so the refresh button can hand the same DAO to a new task.
		mXtArticleListDao = new XtArticleListDao(this);
		MyTask task = new MyTask();
		task.execute(mXtArticleListDao);
	}

	private void initControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mTitleView = (TextView)findViewById( R.id.textview_details_title);
		mTitleView.setText( mstrCategoryName );
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_refresh:
			// A new MyTask is needed each time, as an AsyncTask can run only once.
			MyTask task = new MyTask();
			task.execute(mXtArticleListDao);
			break;
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	public class MyTask extends AsyncTask<XtArticleListDao, String, SubjectInfoResponse> {
		private boolean mUseCache = false;

		public MyTask() {
			mUseCache = false;
		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			// Shown before the worker starts; both branches of onPostExecute hide it again.
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected SubjectInfoResponse doInBackground(
				XtArticleListDao... params) {
			// Only the first argument is used; each execute call here passes exactly one DAO.
			XtArticleListDao dao = params[0];
			
				
			// 刷新
			SubjectInfoResponse subResponse = dao.mapperJson(
					mstrCategoryGuid);

			return subResponse;
		}

		// 执行结果
		protected void onPostExecute(SubjectInfoResponse result) {
			super.onPostExecute(result);
			// A null response leaves the current adapter untouched and shows the failure view,
			// whose refresh button retries.
			if (result != null) {
				mSubjectInfoList = result.getSubjectlist();
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new XtArticleListAdapter(
						XtArticleListActivity.this, mSubjectInfoList));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
