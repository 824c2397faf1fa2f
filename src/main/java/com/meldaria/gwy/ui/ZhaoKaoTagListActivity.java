/*
 * Shows the list of tags a user can filter announcements by. MyTask fetches the choices through
 * ZhaoKaoTagListDao in the background and, on success, hands them to a new ZhaoKaoTagListAdapter.
 * The header shows the name currently stored in MyApplication. setExamAreaType writes a new name
 * and guid to the application and closes the screen, and ZhaoKaoListActivity's onResume picks up
 * the change.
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
import com.meldaria.gwy.adapter.ZhaoKaoTagListAdapter;
import com.meldaria.gwy.biz.ZhaoKaoTagListDao;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ZhaoKaoTagListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mImageBack;

	public ListView mListView;
	private ZhaoKaoTagListDao mZhaoKaoTagListDao;
	
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	
	private Button bn_refresh;
	public TextView titleView;
	public TextView tishiView;
	private TextView mCategoryNameTextView;
	private String mCourseGuid;
	private String mCourseName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.examarealayout);
		
		mZhaoKaoTagListDao = new ZhaoKaoTagListDao(this);
		// The same fixed value that ZhaoKaoListActivity passes as the first argument to its own
		// dao.
		mCourseGuid = "fd3b7493cc0c4011b489a639c579dc71";
		// InitControl must run first because MyTask's onPreExecute uses loadLayout, which is
		// looked up there.
		InitControl();
		 new MyTask().execute(mZhaoKaoTagListDao);
	}
	
	protected void InitControl() {
		MyApplication myApp = (MyApplication)getApplication();
		
		this.loadLayout = (LinearLayout)this.findViewById(R.id.view_loading);
		this.loadFaillayout = (LinearLayout)this.findViewById(R.id.view_load_fail);
		
		this.mListView = (ListView)this.findViewById(R.id.home_news_top);
		
		this.titleView = (TextView) this.findViewById(R.id.commontitle);
		this.titleView.setText("招考类型筛选");
		
		this.tishiView = (TextView) this.findViewById(R.id.textview_details_title);
		String tagName = myApp.getZhakaoName();
		// The stored value "all" is shown as 全部; any other name is shown as it is.
		if (tagName.equals("all")) {
			tagName = "全部";
		}
		this.tishiView.setText("当前选择:"+tagName);
		
		this.mImageBack = (ImageView) this.findViewById(R.id.commonreturn);
		this.mImageBack.setOnClickListener(this);
	}
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.commonreturn:
				defaultFinish();
				break;
		}
	}
	 /**
	  * Stores both values on the application object before finish, so the list screen underneath
	  * reads the new name in its onResume and reloads.
	  */
	 public void setExamAreaType(String name, String guid) {
         MyApplication myApp = (MyApplication)getApplication();
         myApp.setZhakaoName(name);
         myApp.setZhakaoGuid(guid);
         finish();
 }
	
	public class MyTask extends AsyncTask<ZhaoKaoTagListDao, String, ExamAreaResponse> {
		private boolean mUseCache = false;
		public MyTask() {}
		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected ExamAreaResponse doInBackground(ZhaoKaoTagListDao... params) {
			ExamAreaResponse subResponse = null;
			ZhaoKaoTagListDao subDao = params[0];
			// Runs off the UI thread with the dao passed to execute, always with an empty second
			// argument.
			subResponse = subDao.mapperJson(mCourseGuid,"");
			return subResponse;
		}

		@Override
		protected void onPostExecute(ExamAreaResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				// A new adapter is set only on success, so the list stays empty until the first
				// result arrives.
				mListView.setAdapter(new ZhaoKaoTagListAdapter(ZhaoKaoTagListActivity.this, result.getExaminfolist()));
			}
			else {
				// On a null result, the failure layout replaces the loading view and no adapter is
				// set.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
