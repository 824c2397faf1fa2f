/*
 * Shows the analysis entries for one exam question and lets the user post a discussion reply under
 * it. onCreate reads the stored uid from shared preferences and the question guid from the intent,
 * binds the views, then starts MyTask. MyTask fetches the entries through the dao on a background
 * thread and fills the list, or shows the failure view when nothing comes back. Tapping the enter
 * button runs PublishAsyncTask, which sends the typed text with the guid and uid, and on success
 * appends the returned reply to the list adapter. Both tasks read mExamGuid and mKey, which are
 * set in onCreate before any task starts.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ExamAnalyticalAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.entity.ExamAnalyticalDao;
import com.meldaria.gwy.entity.ExamAnalyticalInfo;
import com.meldaria.gwy.entity.ExamAnalyticalInfoResponse;
import com.meldaria.gwy.entity.ResolveInfo;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class ExamAnalyticalActivity extends BaseActivity implements View.OnClickListener {
	
	private ExamAnalyticalDao mDao;
	private ListView mListview;
	private Button mEnter;
	private ImageView mGoBack;
	private EditText mEditDiscuss;
	private ExamAnalyticalAdapter mAdapter;
	ObjectMapper mObjectMapper = new ObjectMapper();
	private LinearLayout loadLayout, loadFaillayout;
    private TextView title; 
	/**
	 * Stored login uid, or "" when none is saved; it is sent as the uid parameter when posting a
	 * reply.
	 */
	private String mKey="";
	private String mExamGuid="";
	private String mTitle;
	SharedPreferences share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analyticalexam);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		mDao = new ExamAnalyticalDao(this);
		// Must run before the task is executed, because doInBackground reads mExamGuid.
		getIntentEntra();
		initControl();
		MyTask task = new MyTask();
		task.execute(mDao);
	}
	
	private void getIntentEntra() {
		Intent intent = getIntent();
		mExamGuid = intent.getStringExtra("guid");
	}
	
	private void initControl() {

		mListview = (ListView) findViewById(R.id.analytical_listview_show);
		mListview.setDividerHeight(10);
		mEnter = (Button) findViewById(R.id.analytical_button_enter);
		mGoBack = (ImageView) findViewById(R.id.commonreturn);
		mEditDiscuss = (EditText) findViewById(R.id.analytical_edittext_discuss);
		mEnter.setOnClickListener(this);
		mGoBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.commontitle);
		title.setText("试题解析");
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.analytical_button_enter:
			// The text is read from the edit box later, when the task's doInBackground runs, and
			// is cleared only after a successful post.
			new PublishAsyncTask().execute();
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.commonreturn:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Loads the analysis entries; the single dao passed to execute arrives as params[0].
	 */
	public class MyTask extends AsyncTask<ExamAnalyticalDao, String, ExamAnalyticalInfoResponse> {

		private boolean mUseCache = false;
		public MyTask() {

			mUseCache = false;
		}

		public MyTask(boolean UseCache) {
			mUseCache = UseCache;
		}

		@Override
		protected void onPreExecute() {

			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected ExamAnalyticalInfoResponse doInBackground(
				ExamAnalyticalDao... params) {
			ExamAnalyticalDao dao = params[0];
			ExamAnalyticalInfoResponse subResponse = dao.mapperJson(mExamGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(ExamAnalyticalInfoResponse result) {

			super.onPostExecute(result);

			// A null response means the fetch failed, so the loading view is swapped for the
			// failure view instead of filling the list.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Kept in a field so PublishAsyncTask can append a newly posted reply to the same
				// list.
				mAdapter = new ExamAnalyticalAdapter(ExamAnalyticalActivity.this, 
						result.getItems());
				mListview.setAdapter(mAdapter);
				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}
	
	class PublishAsyncTask extends AsyncTask<Void, Void, Map<String, Object>> {
		
		/**
		 * URL-encodes the typed text as UTF-8 and fills the template's three %s slots in order:
		 * guid, body, uid. For example, "a b" becomes "a+b" in the body.
		 */
		private String getUrl(String url) throws UnsupportedEncodingException {
			String strAnswer = URLEncoder.encode(mEditDiscuss.getText()
					.toString(), "UTF-8");
			url = String.format(url, mExamGuid, strAnswer,mKey);
			return url;
		}
		
		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			
			String url = null;
			try {
				url = getUrl("http://www.service-host.example/service/submentanswer.aspx?guid=%s&body=%s&&uid=%s");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			DiscussDao dao = new DiscussDao(ExamAnalyticalActivity.this);
			DetailsOwnDiscussJson json = dao.mapperJson(url, true);
			
			Map<String, Object> m = null;
			// A reply counts as posted only when the response reports isErr "0"; otherwise m stays
			// null and onPostExecute shows the failure toast.
			if (json != null&&json.getResponse().getIsErr().equals("0")) {
				DetailsDiscussItem item = json.getResponse().getItem();
				m = new HashMap<String, Object>();
				m.put("name", item.getUname());
				m.put("content", item.getBody());
				m.put("time", item.getTime());
				m.put("img", item.getHead_image_url());
			}	
			return m;
		}
		
		@Override
		protected void onPostExecute(Map<String, Object> result) {
			
			super.onPostExecute(result);
			
			// A null map covers both a missing response and a server error.
			if (result == null) {
				 showLongToast(getResources().getString(R.string.discuss_fail));
			} else {
				ResolveInfo resolveInfo = new ResolveInfo();
				String strContent = (String) result.get("content");
				// The posted text is stored as Base64 of its bytes in the platform default
				// charset; with DEFAULT flags the output can contain line breaks.
				strContent = Base64.encodeToString(strContent.getBytes(), Base64.DEFAULT);
				
				ExamAnalyticalInfo tempInfo = new ExamAnalyticalInfo();
				tempInfo.setAnswer(strContent);
				tempInfo.setType("1");
				tempInfo.setUsername((String) result.get("name"));
				// If the list never loaded, mAdapter is null and the post is not shown, though the
				// edit box is still cleared.
				if (mAdapter != null) {
					mAdapter.appendItem(tempInfo);
					mAdapter.notifyDataSetChanged();
				}
				// Cleared only on success, so a failed post keeps the user's text for another try.
				mEditDiscuss.setText("");
			}
		}
	}

	// Formats a timestamp given in seconds
	private String Date(String longtime1) {

		// Turns seconds into milliseconds by appending three zeros to the string. For example,
		// "1700000000" becomes 1700000000000 ms, which is then formatted in the device's default
		// time zone.
		String longtime = longtime1 + "000";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long time = new Long(longtime);
		String d = sdr.format(time);
		return d;
	}
}
