/*
 * Lists the knowledge points of one course, with the course guid and title taken from the
 * launching Intent. MyTask calls KnowledgeDao.mapperJson in the background and, when it returns a
 * list, packs it with getCategorys into a map; an empty map means failure. On success the items of
 * the first list entry go into KnowAdapter, which is then attached to the ListView. The refresh
 * button runs a new MyTask with the same dao.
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
import com.meldaria.gwy.adapter.KnowAdapter;
import com.meldaria.gwy.biz.KnowledgeDao;
import com.meldaria.gwy.entity.CategorysEntity;
import com.meldaria.gwy.entity.KnowledgeCategoryListEntity;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZsdActivity extends BaseActivity implements View.OnClickListener {

	public ListView mListView;

	private KnowAdapter mAdapter;
	
	private TextView mCategoryNameTextView;
	private String mCourseName ; 
	private String mCourseGuid;
	private List<Object> categoryList;
	private KnowledgeDao knowDao;
	private Button bn_refresh;
	private LinearLayout llGoHome;
	
	//loading
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsdlayout);
		
		mAdapter = new KnowAdapter(this);
        knowDao = new KnowledgeDao(this);
        Intent intent = getIntent();
        // The extras are read before InitControl because the header text is built from
        // mCourseName.
        mCourseGuid = intent.getStringExtra("guid");// 公共知识guid
        mCourseName = intent.getStringExtra("title"); //标题
		InitControl();
		new MyTask().execute(knowDao);
	}
	
	protected void InitControl(){		
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.home_news_top);
		
		mCategoryNameTextView = (TextView)findViewById(R.id.textview_details_ksdg);
		mCategoryNameTextView.setText(mCourseName + "知识点");
		llGoHome = (LinearLayout)findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		bn_refresh = (Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Linear_above_toHome:
			// Closes the screen through the BaseActivity helper.
			defaultFinish();
			break;
		case R.id.bn_refresh:
			// A finished AsyncTask cannot be executed again, so each retry creates a new MyTask.
			new MyTask().execute(knowDao);
			break;
		}
	}
	/**
	 * Fetches the course's category list and reports the result to the UI thread through the
	 * returned map.
	 */
	public class MyTask extends AsyncTask<KnowledgeDao, String, Map<String ,Object>>{
		
		private boolean mUseCache = false;
		
		public MyTask(){
			this.mUseCache = false;
		}
		
		public MyTask(boolean use){
			this.mUseCache = use;
		}
		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Map<String, Object> doInBackground(KnowledgeDao... params) {
			KnowledgeDao dao = params[0];
			List<Object> list = new ArrayList<Object>();
			// The map stays empty when mapperJson returns null, and onPostExecute reads that as a
			// failed load.
			Map<String, Object> map = new HashMap<String, Object>();
			categoryList = knowDao.mapperJson(mUseCache,mCourseGuid);
			if(categoryList != null){
				List<CategorysEntity> tabList = knowDao.getCategorys();
				map.put("tabs", tabList);
				map.put("list", categoryList);
			}

			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			// A non-empty map always holds "list". Only its element 0 is used, cast to
			// KnowledgeCategoryListEntity, and its items are what the screen shows.
			if(!result.isEmpty()){
				List<Object> list = (List<Object>) result.get("list");

				KnowledgeCategoryListEntity entry = (KnowledgeCategoryListEntity) list.get(0);
				mAdapter.appendToList(entry.getItems());
				// The adapter is attached again on each success, after the items are appended.
				mListView.setAdapter(mAdapter);
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
			}else{
				// Failure hides the spinner and shows the failure view, from which bn_refresh can
				// retry.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
			
		}
		
	}
	
	

}
