/*
 * Shows a list of teaching entries for the category whose guid comes in the launching intent's
 * "guid" extra. onCreate binds the views, then runs MyTask, which calls TeachingDao.mapperJson off
 * the main thread. Back on the UI thread, the task either fills the ListView through
 * TeachingAdapter or shows the failure panel. The activity is the click listener for every bound
 * view and dispatches on view id to close, navigate or reload.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.TeachingAdapter;
import com.meldaria.gwy.biz.TeachingDao;
import com.meldaria.gwy.entity.TeachingResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class TeachingActivity extends BaseActivity implements View.OnClickListener {

	// 加载失败显示面板
	private LinearLayout loadFaillayout;
	// 加载中显示面板
	private LinearLayout loadLayout;
	// 刷新按钮
	private Button bn_refresh;
	public ListView mListView;
	private LinearLayout llGoHome;
	private  Button bn_Member;
	private  Button bn_Pxjg;
	private  Button bn_Home;
	public TeachingDao mTeachingDao ;
	/**
	 * Category guid read from the "guid" extra; it is null if the extra is absent and is passed
	 * unchanged to mapperJson on every load.
	 */
	private String mstrCategoryGuid ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teachinglayout);
		
		// InitControl must run first: it creates mTeachingDao and looks up loadLayout, which
		// onPreExecute touches as soon as execute is called.
		InitControl();
		new MyTask().execute(mTeachingDao);

	}
    
	protected void InitControl() {
		mTeachingDao = new TeachingDao(this);
		mstrCategoryGuid = getIntent().getStringExtra("guid");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		llGoHome = (LinearLayout)findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		bn_Member = (Button)findViewById(R.id.btnpieceauestion);
		bn_Member.setOnClickListener(this);
	    bn_Pxjg = (Button)findViewById(R.id.btnshowpxjg);
	    bn_Pxjg.setOnClickListener(this);
	    bn_Home = (Button)findViewById(R.id.btnknowarticle);
	    bn_Home.setOnClickListener(this);
	}
	
	/**
	 * An AsyncTask instance can be executed only once, so every load, including a refresh, builds
	 * a new MyTask.
	 */
	public class MyTask extends AsyncTask<TeachingDao, String, TeachingResponse> {
		private boolean mUseCache = false;

		public MyTask(){
			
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
		protected TeachingResponse doInBackground(TeachingDao... params) {
			// The DAO arrives as the first execute argument rather than through the field, so the
			// caller chooses which DAO is used.
			TeachingDao dao = params[0];
			TeachingResponse subResponse = dao.mapperJson(mstrCategoryGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(TeachingResponse result) {
			super.onPostExecute(result);
			// A null response is the only failure signal; both branches hide the loading panel,
			// and on failure the list keeps whatever adapter it had.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				// Each successful load sets a fresh adapter built from getTeachlist(), replacing
				// the previous contents.
				mListView.setAdapter(new TeachingAdapter(TeachingActivity.this, result.getTeachlist()));
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			TeachingActivity.this.finish();
			break;	
		case R.id.btnknowarticle:
			Intent intenthome = new Intent();
			intenthome.setClass(TeachingActivity.this, MiliActivity.class);
			startActivity(intenthome);
			break;	
		case R.id.btnshowpxjg:
			Intent intentpxjg = new Intent();
			intentpxjg.setClass(TeachingActivity.this, ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		case R.id.btnpieceauestion:
			// Login state is read from the preferences file named by
			// UserLoginUidActivity.SharedName; a missing key falls back to "", which routes to
			// LoginActivity instead of UserCenterActivity.
			SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
			String key = share.getString(UserLoginUidActivity.KEY,"");
			if (!key.equals("")) {
				IntentUtil.start_activity(TeachingActivity.this, UserCenterActivity.class);
			}else{
				IntentUtil.start_activity(TeachingActivity.this, LoginActivity.class);
			}
			break;		
		case R.id.bn_refresh:
			// The failure panel is hidden before the new task starts, so onPreExecute leaves only
			// the loading panel visible.
			loadFaillayout.setVisibility(View.GONE);
			new MyTask().execute(mTeachingDao);
			break;
		default:
			break;
		}
	}
}
