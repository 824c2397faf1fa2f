/*
 * Loads a list through KdListDao and lets the user pick an entry that is stored application-wide.
 * onCreate fixes the course guid, binds the views, shows the current tag name held by
 * MyApplication, and runs MyTask. MyTask picks its request from the Intent's type extra and fills
 * the list through a KdListAdapter. setExamAreaType stores the chosen name and guid on
 * MyApplication and closes the screen.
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
import com.meldaria.gwy.adapter.KdListAdapter;
import com.meldaria.gwy.biz.KdListDao;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class KdListActivity  extends BaseActivity implements View.OnClickListener {

	private String mCourseGuid;
	private String mCourseName;
	private KdListDao mKdListDao;
	private Button bn_refresh;
	private TextView mCategoryNameTextView;
	private ImageView mImageBack;
	public TextView titleView;
	public TextView tishiView;
	private String examtype="";
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.examarealayout);

		mKdListDao = new KdListDao(this);
		// The course guid is fixed here rather than read from the Intent, so every request from
		// this screen uses it.
		mCourseGuid = "fd3b7493cc0c4011b489a639c579dc71";

		InitControl();

		MyTask task = new MyTask();
		task.execute(mKdListDao);

	}

	protected void InitControl(){
        MyApplication myApp =  (MyApplication)getApplication();
		// The type extra decides which request doInBackground sends.
		examtype=this.getIntent().getStringExtra("type");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) findViewById(R.id.home_news_top);
		titleView = (TextView)findViewById(R.id.commontitle);
		titleView.setText("备考资料筛选");
		tishiView = (TextView)findViewById(R.id.textview_details_title);
		String kdName =  myApp.getTagName();
		// The raw tag value "all" is shown as a display label; any other name is shown unchanged
		// after the prefix.
		if(kdName.equals("all")){
			kdName="全部";
		}
		tishiView.setText("当前选择:"+kdName);
		mImageBack = (ImageView)findViewById(R.id.commonreturn);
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
	 * Stores both values on the application object, so other screens can read the choice after
	 * this one finishes.
	 */
	public void setExamAreaType(String name,String guid) {
        MyApplication myApp =  (MyApplication)getApplication();
		myApp.setTagName(name);
		myApp.setTagGuid(guid);

		this.finish();
	}

	public class MyTask extends AsyncTask<KdListDao, String, ExamAreaResponse> {
		private boolean mUseCache;

		public MyTask() {
			mUseCache = false;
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
		protected ExamAreaResponse doInBackground(KdListDao... params) {
			KdListDao dao = params[0];
			ExamAreaResponse subResponse = null;
			// Types "0" and "1" each send a different second guid with the same course guid; any
			// other type leaves subResponse null, which onPostExecute shows as a load failure.
			if(examtype.equals("0")){
				subResponse =	dao.mapperJson(mCourseGuid, "630060ec6cbd431ea2307efcda6c54be");
			}
			if(examtype.equals("1")){
				subResponse =	dao.mapperJson(mCourseGuid, "834d6a371971406f9f7dd5afb1eb9b20");
			}

			return subResponse;
		}

		@Override
		protected void onPostExecute(ExamAreaResponse result) {
		
			super.onPostExecute(result);
			// On success both status views are hidden before the list gets its adapter.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				mListView.setAdapter(new KdListAdapter(KdListActivity.this, result.getExaminfolist()));
			}
			else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
