/*
 * Shows the answers to one question and lets the logged-in user post a new one. The launch intent
 * supplies the fetch URL ("get"), the submit URL ("subment"), the question guid and its title.
 * DataAsyncTask downloads the fetch URL with HttpUtils, parses the JSON with Jackson into
 * DetailsDiscussJson and appends the items to QuestionAnswerAdapter. PublishAsyncTask adds the
 * typed text and the stored login key to the submit URL and sends it through DiscussDao. When the
 * reply's isErr is "0", it appends the returned answer to the same adapter; otherwise it shows a
 * failure toast. getIntentEntra must run before the fetch task starts, because the task's URL
 * comes from it.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.QuestionAnswerAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsDiscussJson;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class KnowQuestionActivity extends BaseActivity implements
		View.OnClickListener {
	private String mGetPath;
	private String mSubmentPath;
	private List<DetailsDiscussItem> mDiscussItemList;
	private List<Map<String, Object>> mlist;
	private ListView mListview;
	private TextView title;
	private Button mEnter;
	private LinearLayout mGoBack;
	private QuestionAnswerAdapter mAdapter;
	private DiscussDao mDao;
	private EditText mEditDiscuss;
	private String mDiscussList = "";
	private String mDiscuss = "";
	ObjectMapper mObjectMapper = new ObjectMapper();
	private String mQuestinGuid = "";
	private String mQuestinTitle;
	public DisplayImageOptions options;
	SharedPreferences share;
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_activity);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		// An empty key means "not logged in"; PublishAsyncTask checks for "" and skips the request
		// in that case.
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		mDao = new DiscussDao(this);

		getIntentEntra();
		initControl();
		initList();
		InitDisplayImage();
		new DataAsyncTask().execute(mGetPath);
	}

	@Override
	protected void InitDisplayImage() {
		// Placeholders cover the loading, empty-URI and failed states; images are cached in memory
		// and on disk, and RGB_565 uses 2 bytes per pixel instead of the 4 bytes of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void getIntentEntra() {
		Intent intent = getIntent();
		mGetPath = intent.getStringExtra("get");
		mSubmentPath = intent.getStringExtra("subment");
		mQuestinGuid = intent.getStringExtra("guid");
		mQuestinTitle = intent.getStringExtra("title");
	}

	private void initControl() {
		mListview = (ListView) findViewById(R.id.question_listview_show);
		mEnter = (Button) findViewById(R.id.question_button_enter);
		mGoBack = (LinearLayout) findViewById(R.id.details_imageview_gohome);
		mEditDiscuss = (EditText) findViewById(R.id.question_edittext_discuss);
		mEnter.setOnClickListener(this);
		mGoBack.setOnClickListener(this);
		title = (TextView) findViewById(R.id.details_textview_title);
		title.setText("回答");
	}

	private void initList() {
		mDiscussItemList = new ArrayList<DetailsDiscussItem>();
		mAdapter = new QuestionAnswerAdapter(this, mDiscussItemList);
		// The divider height is in pixels.
		mListview.setDividerHeight(10);
		mListview.setBackgroundColor(Color.parseColor("#f8f8f8"));
		// The adapter is bound to an empty list first; both tasks later append to it instead of
		// replacing it.
		mListview.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_imageview_gohome:
			this.finish();
			break;
		case R.id.question_button_enter:
			// The keyboard is dismissed right after the post starts; the text is read from
			// mEditDiscuss later, inside the task.
			new PublishAsyncTask().execute();
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

	// 将得来的时间转化为常用的时间显示方式
	private String Date(String longtime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Appending "000" turns seconds into milliseconds, e.g. "1400000000" becomes 1400000000000
		// ms; non-numeric input makes the Long constructor throw NumberFormatException.
		Long timeLong = new Long(longtime + "000");
		String d = sdf.format(timeLong);
		return d;
	}

	class DataAsyncTask extends AsyncTask<String, Void, DetailsDiscussJson> {
		@Override
		protected DetailsDiscussJson doInBackground(String... params) {
			String result;
			// A network failure returns null, and onPostExecute then leaves the list as it was.
			try {
				result = HttpUtils.getByHttpClient(
						KnowQuestionActivity.this, params[0]);
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
			DetailsDiscussJson discussJson = null;
			// A parse or mapping error only prints a stack trace and leaves discussJson null,
			// which is treated the same as a download failure.
			try {
				discussJson = mObjectMapper.readValue(result,
						new TypeReference<DetailsDiscussJson>() {
						});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return discussJson == null ? null : discussJson;
		}

		@Override
		protected void onPostExecute(DetailsDiscussJson result) {
			super.onPostExecute(result);
			if (result != null) {
				// Items are appended, so running this task again would add duplicates rather than
				// refresh.
				mAdapter.AppendList(result.getResponse().getItems());
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	class PublishAsyncTask extends AsyncTask<Void, Void, Map<String, Object>> {
		private String getUrl(String url) {
			// For a submit URL "path?q=1" with text "a b" and key K, the result is
			// "path?q=1&body=a%20b&uid=K"; Uri.encode escapes the body, but the key is added as
			// stored.
			url = String.format(url + "&body=%s", Uri.encode(mEditDiscuss.getText()
					.toString()))
					+ "&uid=" + mKey;
			return url;
		}

		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			Map<String, Object> map = null;
			// Without a key no request is made; the null map makes onPostExecute show the failure
			// toast.
			if (!mKey.equals("")) {
				String strURL = getUrl(mSubmentPath);
				DetailsOwnDiscussJson json = mDao
						.mapperJson(strURL, true);
				if (json != null) {
					// Only isErr equal to "0" counts as success; any other value, or a null reply,
					// returns a null map and so shows the failure toast.
					if (json.getResponse().getIsErr().equals("0")) {
						DetailsDiscussItem item = json.getResponse().getItem();
						map = new HashMap<String, Object>();
						map.put("image", item.getHead_image_url());
						map.put("name", item.getUname());
						map.put("content", item.getBody());
						map.put("time", item.getTime());
					}
				}
			}
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			if (result == null) {
				showLongToast(getResources().getString(R.string.discuss_fail));
			} else {
				DetailsDiscussItem discussItem = new DetailsDiscussItem();
				String strContent = (String) result.get("content");
				// getBytes uses the platform default charset, and Base64.DEFAULT output is wrapped
				// into lines of at most 76 characters and ends with a newline.
				strContent = Base64.encodeToString(strContent.getBytes(),
						Base64.DEFAULT);
				discussItem.setHead_image_url((String) result.get("image"));
				discussItem.setUname((String) result.get("name"));
				discussItem.setTime((String) result.get("time"));
				discussItem.setBody(strContent);
				// The new answer is appended as a single item to the end of the list, alongside
				// the answers already loaded.
				mAdapter.AppendDisscusItem(discussItem);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
