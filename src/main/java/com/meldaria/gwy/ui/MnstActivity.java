/*
 * Lists the mock exams of one course, given by the "guid" and "title" extras of the launching
 * Intent. MyTask fetches the course's categories off the UI thread and packs them into a map under
 * "tabs" and "list". An empty map means the fetch failed and shows the failure panel with its
 * refresh button. On success, only the first category's items go into the single MnstListAdapter
 * created in onCreate.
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
import com.meldaria.gwy.adapter.MnstListAdapter;
import com.meldaria.gwy.biz.MnstExamDao;
import com.meldaria.gwy.entity.CategorysEntity;
import com.meldaria.gwy.entity.TrueExamCategoryListEntity;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试列表界面 与界面mnstlayout.xml相关
 */
public class MnstActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private Button bn_refresh;
	private TextView mCategoryNameTextView;
	private MnstListAdapter mAdapter;
	/**
	 * Assigned on the background thread in doInBackground; it holds the categories from the last
	 * fetch, or null when that fetch failed.
	 */
	private List<Object> categoryList;
	private MnstExamDao tempExamDao;
	private LinearLayout llGoHome;
	private String mCourseName;
	private String mCourseGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnstlayout);

		mAdapter = new MnstListAdapter(this);
		// Adapter and DAO are created before the first task starts, since the task uses both.
		tempExamDao = new MnstExamDao(this);

		Intent i = getIntent();
		mCourseGuid = i.getStringExtra("guid");
		mCourseName = i.getStringExtra("title");
		
		InitControl();
		new MyTask().execute(tempExamDao);
	}

	protected void InitControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mCategoryNameTextView = (TextView) findViewById(R.id.textview_details_ksdg);
		mCategoryNameTextView.setText(mCourseName + "模拟试题");
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			defaultFinish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(tempExamDao);
			break;
		default:
			break;
		}
	}

	public class MyTask extends
			AsyncTask<MnstExamDao, String, Map<String, Object>> {

		private boolean mUseCache;

		public MyTask() {
			this.mUseCache = false;
		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Map<String, Object> doInBackground(MnstExamDao... params) {
			MnstExamDao dao = params[0];
			List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
			Map<String, Object> map = new HashMap<String, Object>();
			// Uses the tempExamDao field rather than params[0]; both are the same object because
			// every execute call passes tempExamDao. The default constructor leaves mUseCache
			// false.
			categoryList = tempExamDao.mapperJson(mUseCache, mCourseGuid);
			// When mapperJson returns null nothing is put, so the map stays empty and
			// onPostExecute treats it as a failure. Categories are read only after a non-null
			// result.
			if (categoryList != null) {
				categorys = tempExamDao.getCategorys();
				map.put("tabs", categorys);
				map.put("list", categoryList);
			}
			return map;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			// An empty map is the failure signal from doInBackground, which never returns null.
			if (!result.isEmpty()) {
				List<Object> list = (List<Object>) result.get("list");
				// Only the first category is shown; an empty list from the server adds nothing.
				if (!list.isEmpty()) {
					TrueExamCategoryListEntity examEntry = (TrueExamCategoryListEntity) list
							.get(0);
					mAdapter.appendToList(examEntry.getItems());
				}
				// The adapter is set even when the first category list was empty, and both loading
				// panels are hidden.
				mListView.setAdapter(mAdapter);
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}
}
