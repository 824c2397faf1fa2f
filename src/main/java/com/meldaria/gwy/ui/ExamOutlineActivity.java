/*
 * Shows the outline list for the category whose guid arrives in the "guid" intent extra, and hosts
 * a row of navigation buttons. onCreate reads the guid, binds the views, creates the dao and
 * starts MyTask. MyTask loads the outline on a background thread and fills the list, or shows the
 * failure view when the response is null. The refresh button runs a new task with the same dao.
 * The other buttons close the screen, or open the about, home or listing screen, or open the user
 * center or the login screen depending on whether a uid is stored.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ExamOutlineAdapter;
import com.meldaria.gwy.biz.ExamOutlineDao;
import com.meldaria.gwy.entity.ExamOutlineResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class ExamOutlineActivity extends BaseActivity implements View.OnClickListener{
	
	private String mstrCategoryName;
	public String mstrCategoryGuid;
	
	private ExamOutlineDao mExamOutlineDao;

	public ListView mListView;
	private TextView mTitleView;
	private LinearLayout loadLayout, loadFaillayout;
	private LinearLayout llAboueMe,llGoHome;
	private Button bn_refresh,bn_Member,bn_Pxjg,bn_Home;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examoutlinelay);
		      
		 Intent intent = getIntent();
		 // Must be set before the task runs, because doInBackground reads mstrCategoryGuid.
		 mstrCategoryGuid =intent.getStringExtra("guid");
		 initControl();
		 // Created in onCreate before any click can arrive, so the refresh handler always finds
		 // the dao set.
		 mExamOutlineDao = new ExamOutlineDao(this);
		 MyTask task = new MyTask();
		 task.execute(mExamOutlineDao);
	}
	
	private void initControl(){
		
		mListView = (ListView)findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		llGoHome=(LinearLayout)findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		llAboueMe= (LinearLayout)findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);
		
		bn_Member = (Button) findViewById(R.id.btnhomepage);
		bn_Member.setOnClickListener(this);
		bn_Pxjg = (Button) findViewById(R.id.btnpxjg);
		bn_Pxjg.setOnClickListener(this);
		bn_Home = (Button) findViewById(R.id.btnusercenter);
		bn_Home.setOnClickListener(this);
	}
	
	public class MyTask extends AsyncTask<ExamOutlineDao, String, ExamOutlineResponse>{

		private boolean mUseCache = false;
		public MyTask() {

			this.mUseCache = false;
		}

		public MyTask(boolean UseCache) {
			this.mUseCache = UseCache;
		}

		@Override
		protected void onPreExecute() {

			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected ExamOutlineResponse doInBackground(ExamOutlineDao... params) {
			ExamOutlineDao dao = params[0];
			ExamOutlineResponse subResponse = dao.mapperJson(mstrCategoryGuid,"0");
			return subResponse;
		}

		@Override
		protected void onPostExecute(ExamOutlineResponse result) {

			super.onPostExecute(result);

			// On success both status views are hidden; otherwise only the failure view stays
			// visible.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new ExamOutlineAdapter(ExamOutlineActivity.this,result.getOutlist()));
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.Linear_above_toHome:
				finish();
				break;
			case R.id.imageview_above_more:
				intent = new Intent();
				intent.setClass(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.btnhomepage:
				Intent intenthome = new Intent();
				intenthome.setClass(this, MiliActivity.class);
				startActivity(intenthome);
				break;
			case R.id.btnpxjg:
				Intent intentpxjg = new Intent();
				// Opens the listing screen with "all" for both the area and the subject filters.
				intentpxjg.putExtra("area", "all");
				intentpxjg.putExtra("subject", "all"); 
				intentpxjg.setClass(ExamOutlineActivity.this, ShowPxjgActivity.class);
				startActivity(intentpxjg);
				break;
			case R.id.btnusercenter:
				SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
				String strUid = share.getString(UserLoginUidActivity.KEY, "");
				// An empty stored uid means no login is saved, so the login screen opens instead
				// of the user center.
				if(!strUid.equals("")){
					IntentUtil.start_activity(this, UserCenterActivity.class);
				}else{
					IntentUtil.start_activity(this, LoginActivity.class);
				}
				break;
			case R.id.bn_refresh:
				// Each refresh needs a new task instance, because an AsyncTask can be executed
				// only once.
				MyTask task = new MyTask();
				task.execute(mExamOutlineDao);
				break;
			default:
				break;
			}
	}
	
}
