/*
 * Shows a home page and its comments for the guid from the launching Intent, lets a logged-in user
 * post a comment, and opens the course list for the same guid. MyTask loads the page through
 * PxjgHomeDao and fills the list, switching between the loading and failure views. Sending a
 * comment first checks the stored user key. With a key, PublishAsyncTask submits the guid, text
 * and key through DiscussDao and reloads the page on success; without one, the login screen opens.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.PxjgHomeAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.biz.PxjgHomeDao;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.entity.PxjgHomeResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

/**
 * 主页信息与评论
 *
 */
public class PxjgInfoActivity extends BaseActivity implements View.OnClickListener {	
	//内部类，主要是继承AsyncTask
	public class MyTask extends AsyncTask<PxjgHomeDao, String, PxjgHomeResponse> {
		
		private boolean mUseCache;
		
		public MyTask() {
			mUseCache = false;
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
		protected PxjgHomeResponse doInBackground(PxjgHomeDao... params) {
			PxjgHomeDao dao = params[0];	
			//直接调用jsonmapper去处理分析服务器返回的符含指定的url
			PxjgHomeResponse subResponse = dao.mapperJson(mstrGuid);		 
			return subResponse;
		}

		@Override
		protected void onPostExecute(PxjgHomeResponse result) {		
			super.onPostExecute(result);	
			// On null the spinner is hidden and the failure view with its refresh button appears,
			// leaving the list's previous adapter in place.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);	
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new PxjgHomeAdapter(PxjgInfoActivity.this,result));

			} else {
				loadLayout.setVisibility(View.GONE);	
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private LinearLayout llGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private PxjgHomeDao mPxjgHomeDao;
	//主界面显示的ListView
	public ListView mListView;
	/**
	 * Guid from the launching Intent; used for loading, sent with posted comments and passed on to
	 * PxjgCourseActivity.
	 */
	private String mstrGuid;
	private EditText mEditDiscuss;
	private Button mEnter;
	private DiscussDao mDao;
	private SharedPreferences share;
	/**
	 * Stored user key; an empty value is how this screen tells that no one is logged in.
	 */
	private String mKey = "";
	private Button mButtonCourse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.pxjghome);
		mstrGuid = getIntent().getStringExtra("guid");
			
		InitControl();
		
		// Depends on InitControl having run, because the loader and the loading view are assigned
		// there.
		new MyTask().execute(mPxjgHomeDao);
	}
	
	//初始化界面信息
	protected void InitControl() {		
		// Created before the view lookups; the MyTask started right after InitControl receives it
		// as its argument.
		mPxjgHomeDao = new PxjgHomeDao(this);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mEnter = (Button) findViewById(R.id.details_button_enter);
		mEnter.setOnClickListener(this);
		mButtonCourse = (Button) findViewById(R.id.btnknowexam);
		mButtonCourse.setOnClickListener(this);
		mListView = (ListView)findViewById(R.id.home_news_top);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		
		mEditDiscuss = (EditText) findViewById(R.id.details_edittext_discuss);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");		
		mDao = new DiscussDao(this);
	}	

	/**
	 * 所有点击函数入口
	 */
	@Override
	public void onClick(View v) {
		InputMethodManager imm;
		Intent in;
		switch(v.getId()) {
			case R.id.Linear_above_toHome:
				defaultFinish();
				break;
			case R.id.details_button_enter:
				// Read again on each tap so a login finished after this screen opened is used
				// without recreating it.
				mKey = share.getString(UserLoginUidActivity.KEY, "");
				if(!mKey.equals("")) {
					new PublishAsyncTask().execute();
					imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);   
					imm.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					IntentUtil.start_activity(this, LoginActivity.class);
				}
				break;
			case R.id.bn_refresh:
				new MyTask().execute(mPxjgHomeDao);
				break;
			case R.id.btnknowexam:
				in = new Intent();
				// PxjgCourseActivity reads this same "guid" extra, so the course list belongs to
				// the item shown here.
				in.putExtra("guid", mstrGuid);
				in.setClass(this, PxjgCourseActivity.class);
				startActivity(in); 
				break;
		}
		return;		
	}	
	
	private  String Date(String longtime) {
		  String times=null;
		  SimpleDateFormat sdr=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  // Appends "000" to turn seconds into milliseconds: "1600000000" becomes 1600000000000,
		  // and an empty string becomes 0; a null or non-numeric text throws
		  // NumberFormatException.
		  Long times1=new Long(longtime+"000");
		  times=sdr.format(times1);
		  return times;
	  }
	
	class PublishAsyncTask extends AsyncTask<Void, Void, DetailsOwnDiscussJson>{
		private String getUrl(String url) {
			// Each value is URL-encoded as UTF-8, so a body of "x=1 y" is sent as "x%3D1+y" and
			// its symbols cannot break the query.
			url = String.format(url+"?guid=%s&body=%s", encodeParam(mstrGuid), encodeParam(mEditDiscuss.getText().toString()));
			url += "&uid=" + encodeParam(mKey);
			return url;
		}

		private String encodeParam(String value) {
			try {
				// String.valueOf sends a null guid or key as the literal text "null" instead of
				// throwing.
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected DetailsOwnDiscussJson doInBackground(Void... params) {
			// Covers an empty key even though onClick only starts this task after checking that
			// one is present.
			if(mKey.equals("")){
				return null;
			}
			String urlStr=getUrl("http://www.exam-portal.example/service/submentcomment.aspx");
			DetailsOwnDiscussJson json = mDao.mapperJson(urlStr, true);
			// Success requires a reply whose isErr equals "0"; anything else is returned as null
			// and reported with the failure toast.
			if (json != null && json.getResponse().getIsErr().equals("0")) {
				return json;
			}
			else
			{
				json=null;
			}
			return json;
		}

		@Override
		protected void onPostExecute(DetailsOwnDiscussJson result) {	
			super.onPostExecute(result);
			if(result == null) {		
				showLongToast(getResources().getString(R.string.discuss_fail));
			} else {				
				showLongToast(getResources().getString(R.string.discuss_succeed));
				
				// Clearing the text and reloading the page happen only after a successful post, so
				// text that failed to send stays editable.
				mEditDiscuss.setText("");
				MyTask task = new MyTask();
				task.execute(mPxjgHomeDao);
			}
		}
	}
}
