/*
 * Shows the question list for one course, named by the "guid" intent extra, and lets a logged-in
 * user post a new question to it. onCreate wires the views through InitControl, then starts
 * MyTask, which loads the list in the background and swaps the loading view for either the list or
 * the failure view. The login key kept in shared preferences gates posting: with a key,
 * PublishAsyncTask sends the typed text and, on success, clears the field and reruns MyTask;
 * without one, the login screen opens. The refresh button also reruns MyTask.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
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
import com.meldaria.gwy.adapter.CourseQuestionListAdapter;
import com.meldaria.gwy.biz.CourseQuestionListDao;
import com.meldaria.gwy.biz.SubmentRetDao;
import com.meldaria.gwy.entity.CourseQuestionResponse;
import com.meldaria.gwy.entity.SubmentRetJson;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

public class CourseQuestionListActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout llGoHome;

	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;

	private CourseQuestionListDao mCourseQuestionListDao;
	public ListView mListView;

	private String mKey="";
	private EditText mEditDiscuss;
	private Button mEnter;
	private String mstrGuid;
	private SubmentRetDao mDao;
	private SharedPreferences share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursetquestionlist);
		mstrGuid = getIntent().getStringExtra("guid");
		InitControl();
		 // InitControl must run before this line, since it creates the DAO passed in here;
		 // otherwise the task would get null.
		 new MyTask().execute(mCourseQuestionListDao);
		

	}

	protected void InitControl() {
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);

		// load
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
	mEnter = (Button) findViewById(R.id.details_button_enter);
	mEnter.setOnClickListener(this);
	mListView = (ListView) findViewById(R.id.home_news_top);
	mListView.setCacheColorHint(Color.TRANSPARENT); 
	mEditDiscuss = (EditText) findViewById(R.id.details_edittext_discuss);
	share= getSharedPreferences(UserLoginUidActivity.SharedName,MODE_PRIVATE);
	mKey=share.getString(UserLoginUidActivity.KEY, "");
		
		mCourseQuestionListDao = new CourseQuestionListDao(this);
		mDao=new SubmentRetDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			defaultFinish();
			break;
		case R.id.details_button_enter:
			// The key is read again on each press, so a login finished in LoginActivity after this
			// screen was created is picked up at once.
			mKey=share.getString(UserLoginUidActivity.KEY, "");
			if(!mKey.equals(""))
			{
			// The task is started before the keyboard is hidden; it reads the edit text in the
			// background, so the text must stay in place until the request is built.
			new PublishAsyncTask().execute();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			}else
			{
				IntentUtil.start_activity(this, LoginActivity.class);
			}
			break;
		case R.id.bn_refresh:
			// A new task object is made each time because an AsyncTask instance can execute only
			// once.
			new MyTask().execute(mCourseQuestionListDao);
			break;
		default:
			
			break;

		}

	}

	
	/**
	 * Appends three zeros to turn a seconds string into milliseconds, e.g. "1500000000" becomes
	 * 1500000000000 before formatting; a non-numeric string throws NumberFormatException.
	 */
	private String Date(String longtime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long times = new Long(longtime + "000");
		String d = format.format(times);
		return d;
	}

	public class MyTask extends
			AsyncTask<CourseQuestionListDao, String, CourseQuestionResponse> {

		private boolean mUseCache = false;

		public MyTask() {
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
		protected CourseQuestionResponse doInBackground(CourseQuestionListDao... params) {
			CourseQuestionListDao dao = params[0];
			// Runs on a worker thread; a null response is the only failure signal that
			// onPostExecute checks.
			final CourseQuestionResponse subResponse = dao.mapperJson(mstrGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(CourseQuestionResponse result) {
			super.onPostExecute(result);

			// On success each load sets a new adapter, replacing the old list; on null the spinner
			// hides and the failure view with its refresh button shows.
			if (result != null) {

				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				mListView.setAdapter(new CourseQuestionListAdapter(
						CourseQuestionListActivity.this,
						result.getQuestionlist()));

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}
	class PublishAsyncTask extends AsyncTask<Void, Void, SubmentRetJson> {
		private  String getUrl(String url) {
			
			// Every value is URL-encoded as UTF-8, so a body such as "a b&c" is sent as "a+b%26c"
			// and cannot break the query.
			String strUrl = String.format(url+"?guid=%s&body=%s", encodeParam(mstrGuid),encodeParam(mEditDiscuss.getText().toString()))+"&uid="+encodeParam(mKey);
			
			return strUrl;
		}

		private String encodeParam(String value) {
			// String.valueOf turns a null value into the text "null", so the encoder never
			// receives null.
			String text = String.valueOf(value);
			try {
				return URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always available in Java, so this unencoded fallback is not expected to
				// run.
				return text;
			}
		}

		@Override
		protected SubmentRetJson doInBackground(Void... params) {
			SubmentRetJson sub = null;
			if (mKey.equals("")) {
				return null;
			}else
			{
				final String strURL=getUrl("http://www.course-site.example/service/submentcoursequestion.aspx");
			    sub = mDao.mapperJson(strURL,true);
				// A missing response and any isErr other than "0" are treated alike, and both lead
				// to the failure toast.
				if(sub==null||!sub.getResponse().getIsErr().equals("0"))
				{
					sub=null;
				}
				
			}
			return sub;
		}

		@Override
		protected void onPostExecute(SubmentRetJson result) {
			super.onPostExecute(result);
			if (result==null) {
				showLongToast(getResources().getString(R.string.discuss_fail));
			} else {
				showLongToast(getResources().getString(R.string.discuss_succeed));
				mEditDiscuss.setText("");
				// The list is reloaded from the server so the newly posted question appears.
				new MyTask().execute(mCourseQuestionListDao);
			}
		}

	}

}
