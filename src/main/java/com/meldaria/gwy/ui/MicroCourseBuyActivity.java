/*
 * Shows purchase details for one course, identified by the guid in the starting Intent, for the
 * user whose key is stored in the login preferences. GetBuyInfoTask fetches the name, price,
 * account, user name and image, and marks whether the course is already bought. The buy button
 * uses that flag: if the course is not bought, it opens VerifyOrderActivity with the guid; if it
 * is bought, it only closes the screen. A failed fetch shows a refresh button that hides the
 * failure view and runs the task again.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.CourseBuyDao;
import com.meldaria.gwy.entity.CourseBuyInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class MicroCourseBuyActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout llGoHome;
	private String mUserKey = "";
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
		
	private TextView mCourseNameView;
	private ImageView mImageView;
	private TextView mAccount;
	private TextView mCoursePrice;
	private TextView mUserName;
	private Button mCourseBuyBtn;
	
	private CourseBuyDao mCourseBuyDao;
	private String mstrGuid;
	private boolean mbCourseBuy = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursebuy);
		
		InitControl();
		new GetBuyInfoTask().execute(mCourseBuyDao);
	}
	
	public void InitControl() {
		Intent myIntent = getIntent(); 
		// Read inside InitControl, which onCreate calls before starting the task, so the guid is
		// set before doInBackground uses it.
		mstrGuid = myIntent.getStringExtra("guid");
		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		mCourseNameView = (TextView) findViewById(R.id.coursename);
	    mAccount = (TextView) findViewById(R.id.useraccount);
	    mCoursePrice = (TextView) findViewById(R.id.coursenprice);
	    mUserName = (TextView) findViewById(R.id.courseuser);
	    mImageView = (ImageView) findViewById(R.id.newsitemicon);
	    
	    SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName,MODE_PRIVATE);
		// The stored login key, or an empty string if none is saved. It is sent with the guid on
		// every fetch.
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		mUserKey = Key;
		
		mCourseBuyBtn = (Button)findViewById(R.id.coursebuybtn);
		mCourseBuyBtn.setOnClickListener(this);
		
		mCourseBuyDao =  new CourseBuyDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			defaultFinish();
			break;
		case R.id.coursebuybtn:
			// mbCourseBuy starts false and is set only by a successful fetch whose buy field
			// equals "1". Until then, a tap goes to order confirmation.
			if(mbCourseBuy)
			{
				defaultFinish();
			}else{
				Intent intent = new Intent();
				intent.putExtra("guid", mstrGuid);		
				// The "type" extra tells VerifyOrderActivity which kind of item is being ordered;
				// here its value is the Chinese word for course.
				intent.putExtra("type", "课程");
				intent.setClass(this, VerifyOrderActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.bn_refresh:
			// The failure view is hidden before the retry, since onPreExecute only shows the
			// loading view.
			loadFaillayout.setVisibility(View.GONE);
			new GetBuyInfoTask().execute(mCourseBuyDao);
			break;
		default:
			break;
		}
	}
	
	public class GetBuyInfoTask extends AsyncTask<CourseBuyDao, String, CourseBuyInfoResponse> {
		private boolean mUseCache = false;

		public GetBuyInfoTask() {
		}

		public GetBuyInfoTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {			
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		// 后台执行的耗时方法
		@Override
		protected CourseBuyInfoResponse doInBackground(CourseBuyDao... params) {
			CourseBuyDao dao = (CourseBuyDao) params[0];
			// Runs on the worker thread, using both the course guid and the user key.
			CourseBuyInfoResponse subResponse = dao.mapperJson(mstrGuid, mUserKey);
			return subResponse;
		}

		// 后台执行完之后调用
		@Override
		protected void onPostExecute(CourseBuyInfoResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);				
				mCourseNameView.setText(result.getName());
				mUserName.setText(result.getUsername());
				mCoursePrice.setText(result.getPrice());
				mAccount.setText(result.getAccount());
				// imageLoader and options are not declared in this class, so they come from
				// BaseActivity.
				imageLoader.displayImage(result.getImg(), mImageView, options, null);
				// Only the exact string "1" marks the course as bought; that changes the button
				// text and makes the next tap close the screen.
				if(result.getBuy().equals("1"))
				{
					mCourseBuyBtn.setText("您已购买该课程");
					mbCourseBuy = true;
				}				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
