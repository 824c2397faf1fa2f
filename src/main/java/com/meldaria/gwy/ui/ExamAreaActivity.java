/*
 * Lists the target exam categories and returns the one the user picks to the calling screen.
 * onCreate binds the views and reads the stored uid, then MyTask loads the list for a fixed course
 * guid on a background thread. The refresh button runs the load again. setExamAreaType saves the
 * chosen name and guid on the application object and in the "login" preferences, then returns them
 * with result code 1. Leaving by the back image or the back key also returns code 1, but with name
 * "no" and an empty guid.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ExamAreaAdapter;
import com.meldaria.gwy.biz.ExamAreaDao;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.ui.base.BaseActivity;


public class ExamAreaActivity extends BaseActivity implements View.OnClickListener{
	
		private LinearLayout loadLayout, loadFaillayout;
		public ListView mListView;
		private ExamAreaDao tempExamDao;
		private TextView mTitleView;
		private ImageView mImageBack;
		private LinearLayout llGoHome;
		private Button bn_refresh;
		private String mKey,mCourseGuid;
		private SharedPreferences share;
		private TextView mCategoryNameTextView;
		private String mCourseName;
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.examarealayout);
			tempExamDao = new ExamAreaDao(this);
			// Every load uses this fixed course guid, whatever the intent carries.
			mCourseGuid="fd3b7493cc0c4011b489a639c579dc71";
			InitControl();
			MyTask task = new MyTask();
			task.execute(tempExamDao);
		}
		
		
		protected void  InitControl(){  
			loadLayout = (LinearLayout) findViewById(R.id.view_loading);
			loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		  	mListView =(ListView)findViewById(R.id.home_news_top);
		  	mImageBack =(ImageView)findViewById(R.id.commonreturn);
		  	mImageBack.setOnClickListener(this);
		  	bn_refresh = (Button) findViewById(R.id.bn_refresh);
			bn_refresh.setOnClickListener(this);
			mTitleView = (TextView)findViewById(R.id.commontitle);
			mTitleView.setText("目标考试筛选");
			
			mCategoryNameTextView = (TextView) findViewById(R.id.textview_details_title);
			MyApplication myApp = (MyApplication) getApplication();
			// Shows the exam type held by the application object when the screen opens.
			mCategoryNameTextView.setText("当前选择:"+myApp.getExamType());
			
			share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
			mKey = share.getString(UserLoginUidActivity.KEY, "");
		 }
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.commonreturn:
				Intent intent = new Intent();
				intent.putExtra("name", "no");
				intent.putExtra("guid", "");
				// Cancel and selection share result code 1; the caller tells them apart by the
				// "no" name.
				setResult(1, intent);
				finish();
				break;			
			case R.id.bn_refresh:
				// A fresh task is made for each refresh, because an AsyncTask instance can be
				// executed only once.
				MyTask task = new MyTask();
				task.execute(tempExamDao);
				break;
			default:
				break;
			}
		}
		
		public class MyTask extends AsyncTask<ExamAreaDao, String, ExamAreaResponse>{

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
			protected ExamAreaResponse doInBackground(ExamAreaDao... params) {
				ExamAreaDao dao = params[0];
				ExamAreaResponse subResponse = dao.mapperJson(mCourseGuid);
				return subResponse;
			}
			
			@Override
			protected void onPostExecute(ExamAreaResponse result) {
				super.onPostExecute(result);
				
				// A null response switches to the failure view, where the refresh button lets the
				// user try again.
				if(result != null){
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					mListView.setAdapter(new ExamAreaAdapter(ExamAreaActivity.this,result.getExaminfolist()));
				}else{
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
				}
			}
		}

		
		public void setExamAreaType(String name,String guid) {
			
			MyApplication myApp = (MyApplication) getApplication();
			myApp.setExamType(name);
			myApp.setExmaTypeGuid(guid);
			
			// commit writes synchronously, so the choice is saved before finish() returns control
			// to the caller.
			SharedPreferences share = getSharedPreferences("login", MODE_PRIVATE);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("examtype", name);
			edit.putString("examtypeguid", guid);
			edit.commit();
			
			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("guid",guid);
			setResult(1, intent);
			finish();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			// A repeat count of 0 makes a held back key cancel only once; any other key goes to
			// the default handling.
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				Intent intent = new Intent();
				intent.putExtra("name", "no");
				intent.putExtra("guid", "");
				setResult(1, intent);
				finish();
			}
			else {
				return super.onKeyDown(keyCode,  event);
			}
			return true;
		}
}
