/*
 * Shows the details of one micro course, named by the "guid" extra of the launching Intent, and
 * sends the user on to comments, purchase or video playback. MyTask loads the details off the UI
 * thread and hands them to a new MicroCourseInfoAdapter. On a null result, the failure panel with
 * its refresh button appears. Buying and playing both read the stored user key from the login
 * preferences and go to LoginActivity when it is empty. openVideo plays free videos at once; for
 * others it saves the video's fields and starts GetBuyInfoTask, whose result decides between the
 * purchase screen and the player.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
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
import com.meldaria.gwy.adapter.MicroCourseInfoAdapter;
import com.meldaria.gwy.biz.CourseBuyDao;
import com.meldaria.gwy.biz.MicroCourseInfoDao;
import com.meldaria.gwy.entity.CourseBuyInfoResponse;
import com.meldaria.gwy.entity.MicroCourseInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class MicroCourseInfoActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Course guid from the launching Intent; it is passed to the comment and buy screens and to
	 * both DAO lookups.
	 */
	private String mstrGuid;
	public ListView mListView;
	private LinearLayout llGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private Button mbtnComment;
	private Button mbtnBuy;
	
	private MicroCourseInfoDao mMicroCourseInfoDao;
	private CourseBuyDao mCourseBuyDao;
	
	/**
	 * Refreshed from preferences on each buy click and each openVideo call; GetBuyInfoTask sends
	 * whatever value openVideo last stored.
	 */
	private String mUserKey = "";
	
	/**
	 * Filled by openVideo before GetBuyInfoTask starts, because the task's onPostExecute needs
	 * them to open the player and they are not passed through the task itself.
	 */
	private String mVideoGuid = "";
	private String mVideoPath = "";
	private String mVideoTitle = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microcouseinfo);
		
		Intent intent = getIntent();
		mstrGuid = intent.getStringExtra("guid");
		// InitControl has to run before the task: it creates mMicroCourseInfoDao, which would
		// otherwise be passed to execute as null, and finds the loading views that onPreExecute
		// shows.
		InitControl();
		new MyTask().execute(mMicroCourseInfoDao);	
	}
	
	protected void InitControl(){
		llGoHome = (LinearLayout)findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mbtnComment = (Button)findViewById(R.id.btnknowarticle);
		mbtnComment.setOnClickListener(this);
		
		mbtnBuy = (Button)findViewById(R.id.btnmember);
		mbtnBuy.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		
		mMicroCourseInfoDao = new MicroCourseInfoDao(this);
		mCourseBuyDao = new CourseBuyDao(this);
	}

	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.Linear_above_toHome:
			defaultFinish();
			break;
		case R.id.btnknowarticle:
		{
			Intent intent = new Intent();
			intent.putExtra("title", "");
			intent.putExtra("guid", mstrGuid);
			intent.setClass(this, CourseCommentActivity.class);
			startActivity(intent);
		}
		break;
		case R.id.bn_refresh:
			// A new task each time, since an AsyncTask instance may be executed only once.
			new MyTask().execute(mMicroCourseInfoDao);
			break;
			
		case R.id.btnmember:
		{	
			SharedPreferences share = MicroCourseInfoActivity.this.getSharedPreferences(
					UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
			String Key = share.getString(UserLoginUidActivity.KEY, "");
			mUserKey = Key;
			// An empty key means no login has been stored, so the user is sent to log in instead
			// of to the purchase screen.
			if (Key.equals("")) {
				//先登录
				IntentUtil.start_activity(this,LoginActivity.class);
			} else {
				//跳转到购买页面 	
				Intent intentbuy = new Intent();
				intentbuy.putExtra("guid", mstrGuid);
				intentbuy.putExtra("uname",mUserKey);
				intentbuy.setClass(this, MicroCourseBuyActivity.class);
				startActivity(intentbuy);
			}
		}
		break;
		default:
			break;
		}

	}
	
	/**
	 * Permission "0" plays the video straight away; any other value first asks the server whether
	 * this user bought the course. For example, openVideo(g, "1", url, t) with a stored key saves
	 * g, url and t and starts GetBuyInfoTask; with no stored key nothing is saved and
	 * LoginActivity opens.
	 */
	public void openVideo(String instrGuid,String instrPermission,String instrURL,String instrTitle)
	{
		
		SharedPreferences share = MicroCourseInfoActivity.this.getSharedPreferences(
				UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		mUserKey = Key;
		
		if (Key.equals("")) {
			//跳转到登录页面 	
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else {
			mVideoGuid = instrGuid;
			mVideoPath = instrURL;
			mVideoTitle = instrTitle;
			if(instrPermission.equals("0"))
			{	
				Intent intent = new Intent();
				intent.putExtra("guid", instrGuid);
				intent.putExtra("path", instrURL);
				intent.putExtra("title", instrTitle);
				
				intent.setClass(this, MediaPlayerVideo.class);
				startActivity(intent);
			}
			else
			{
				// The player is opened later by GetBuyInfoTask.onPostExecute, using the fields set
				// just above.
				new GetBuyInfoTask().execute(mCourseBuyDao);
			}
		}
	}
	/**
	 * Asks the server whether the current user key has bought course mstrGuid, showing the loading
	 * panel meanwhile.
	 */
	public class GetBuyInfoTask extends AsyncTask<CourseBuyDao, String, CourseBuyInfoResponse> {

		private boolean mUseCache;

		public GetBuyInfoTask() {
			this.mUseCache = false;
		}

		public GetBuyInfoTask(boolean useCache) {
			this.mUseCache = useCache;
		}


		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected CourseBuyInfoResponse doInBackground(CourseBuyDao... params) {
			CourseBuyDao dao = params[0];
			// Runs off the UI thread; the course guid, not the video guid, together with the user
			// key decides the purchase state.
			CourseBuyInfoResponse subResponse = dao.mapperJson(mstrGuid,mUserKey);
			
			return subResponse;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(CourseBuyInfoResponse result) {
			super.onPostExecute(result);
			if(result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				// A buy value of "0" sends the user to buy the whole course; any other value plays
				// the video saved by openVideo.
				if(result.getBuy().equals("0"))
				{
					//先购买
					Intent intent = new Intent();
					intent.putExtra("guid", mstrGuid);
					intent.putExtra("uname", mUserKey);
					intent.setClass(MicroCourseInfoActivity.this, MicroCourseBuyActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent();
					intent.putExtra("guid", mVideoGuid);
					intent.putExtra("path", mVideoPath);
					intent.putExtra("title", mVideoTitle);
					
					intent.setClass(MicroCourseInfoActivity.this, MediaPlayerVideo.class);
					startActivity(intent);
				}
			}else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
			
		}

	}
	/**
	 * Loads the course details for mstrGuid; a null response shows the failure panel, so the
	 * refresh button can start a fresh task.
	 */
	public class MyTask extends AsyncTask<MicroCourseInfoDao, String, MicroCourseInfoResponse> {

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
		protected MicroCourseInfoResponse doInBackground(MicroCourseInfoDao... params) {
			MicroCourseInfoDao dao = params[0];
			MicroCourseInfoResponse subResponse = dao.mapperJson(mstrGuid);
			
			return subResponse;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(MicroCourseInfoResponse result) {
			super.onPostExecute(result);
			if(result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// A new adapter on each successful load replaces any list shown before.
				mListView.setAdapter(new MicroCourseInfoAdapter(MicroCourseInfoActivity.this, result));
			}else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
			
		}

	}

	
}
