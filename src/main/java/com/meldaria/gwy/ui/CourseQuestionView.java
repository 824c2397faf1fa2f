/*
 * Shows the answers to one question and lets the user post an answer. onCreate reads the login
 * key, builds the DAO, reads the question guid from the intent, sets up the views with an empty
 * list adapter, and then starts DataAsyncTask. That task fetches the answers with HttpUtils,
 * parses them with Jackson into DetailsDiscussJson and appends the items to the adapter.
 * PublishAsyncTask sends the typed answer together with the guid and key. When the post succeeds,
 * it copies the returned item's fields into a map, turns them back into a DetailsDiscussItem and
 * appends that item locally without refetching.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.meldaria.gwy.adapter.CourseQuestionAnswerViewAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsDiscussJson;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class CourseQuestionView extends BaseActivity implements View.OnClickListener{
	private LinearLayout mGoBack;
	private TextView title;
	private ListView mListview;
	private Button mEnter;
	private EditText mEditDiscuss;
	private List<DetailsDiscussItem> mDiscussItemList;
	private DiscussDao mDao;
	private CourseQuestionAnswerViewAdapter mAdapter;
	private List<Map<String,Object>> mlist;
	private String mGetPath;
	private String mSubmentPath;
	private String mDiscussList="";
	private String mDiscuss="";
	public DisplayImageOptions options;
	SharedPreferences share ;
		ObjectMapper mObjectMapper = new ObjectMapper(); 
		private String mQuestinGuid="";
		private String mQuestinTitle;
		private String mKey="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_activity);
		share=getSharedPreferences(UserLoginUidActivity.SharedName,MODE_PRIVATE);
		// The key is read only here, so PublishAsyncTask sends the value that was stored when this
		// screen was created.
		mKey=share.getString(UserLoginUidActivity.KEY, "");
		mDao=new DiscussDao(CourseQuestionView.this);
		// This must run before the task below, because it builds mGetPath from the guid extra.
		getIntentEntra();
		initControl();
		initList();
		InitDisplayImage();
		new DataAsyncTask().execute(mGetPath);
		
	}
	@Override
	protected void InitDisplayImage() {
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	private void getIntentEntra()
	{
		Intent intent=getIntent();
		mQuestinGuid=intent.getStringExtra("guid");
		// The guid goes into the URL unencoded; a missing extra becomes the text "null" through
		// String.format.
		mGetPath=String.format("http://www.course-site.example/service/getexamanswer.aspx?guid=%s", mQuestinGuid);
		mQuestinTitle=intent.getStringExtra("title");
	}
	private void initControl()
	{
		mListview=(ListView)findViewById(R.id.question_listview_show);
		mEnter=(Button)findViewById(R.id.question_button_enter);
		mGoBack=(LinearLayout)findViewById(R.id.details_imageview_gohome);
		mEditDiscuss=(EditText)findViewById(R.id.question_edittext_discuss);
		mEnter.setOnClickListener(this);
		mGoBack.setOnClickListener(this);
		title=(TextView)findViewById(R.id.details_textview_title);
		title.setText("回答");
		
	}
	private void initList()
	{
		mDiscussItemList=new ArrayList<DetailsDiscussItem>();
		// The adapter starts with an empty list, so the screen stays blank until DataAsyncTask
		// appends the fetched items.
		mAdapter=new CourseQuestionAnswerViewAdapter(CourseQuestionView.this,mDiscussItemList);
		mListview.setDividerHeight(10);
		mListview.setBackgroundColor(Color.parseColor("#f8f8f8"));
		mListview.setAdapter(mAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_imageview_gohome:
			finish();
			break;
		case R.id.question_button_enter:
			// There is no login check here; with an empty key doInBackground returns a null map,
			// and the failure toast shows.
			new PublishAsyncTask().execute();
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
		
	}
	
	
	private String Date(String longtime)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Converts a seconds string to milliseconds by appending "000", e.g. "1500000000" becomes
		// 1500000000000.
		Long times = new Long(longtime + "000");
		String d = format.format(times);
		return d;
	}
	 class DataAsyncTask extends AsyncTask<String, Void, DetailsDiscussJson> {
			@Override 
			protected DetailsDiscussJson doInBackground(String... params) {
				String result = null;
				DetailsDiscussJson discussJson=null;
				try {

					// Any network exception returns null at once, so onPostExecute leaves the list
					// unchanged.
					result = HttpUtils.getByHttpClient(CourseQuestionView.this, params[0]);
				} catch (Exception e) {
					e.printStackTrace(); 
					return null;
				}
				try {
					// Parse errors are only logged and leave discussJson null, which ends in the
					// same null result as a network failure.
					discussJson = mObjectMapper.readValue(result,new TypeReference<DetailsDiscussJson>() {});

				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 

				if (discussJson==null) {
					return null;
				}
				return discussJson;

			}

			@Override 
			protected void onPostExecute(DetailsDiscussJson result) {
				super.onPostExecute(result);

				if(result!=null)
				{
					// New items are appended to what the adapter already holds; they do not
					// replace it, and notifyDataSetChanged then redraws the list.
					mAdapter.AppendList(result.getResponse().getItems());
					mAdapter.notifyDataSetChanged();
				}

			}
		} 
	
	 
	 class PublishAsyncTask extends AsyncTask<Void, Void, Map<String, Object> > {

			private  String getUrl(String url) {
				// The guid, body and key are each URL-encoded as UTF-8, so spaces and ampersands
				// in the answer cannot split the query.
				String strUrl = String.format(url+"?guid=%s&body=%s", encodeParam(mQuestinGuid),encodeParam(mEditDiscuss.getText().toString()))+"&uid="+encodeParam(mKey);
				return strUrl;
			}

			private String encodeParam(String value) {
				// String.valueOf maps null to the text "null", so a missing guid is still encoded
				// without an exception.
				String text = String.valueOf(value);
				try {
					return URLEncoder.encode(text, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					return text;
				}
			}

			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				Map<String, Object> map =null;
				// With an empty key, no request is made and the map stays null, which
				// onPostExecute reports as a failure.
				if (mKey.equals("")) {
					
				}else{
					final String strURL=getUrl("http://www.course-site.example/service/submentanswer.aspx");
					DetailsOwnDiscussJson ownDiscussJson = mDao.mapperJson(strURL,true);
					// A post counts as successful only when a response arrived and its isErr is
					// exactly "0".
					if(ownDiscussJson!=null&&ownDiscussJson.getResponse().getIsErr().equals("0"))
					{
						DetailsDiscussItem discussItem=null;
						discussItem=ownDiscussJson.getResponse().getItem();
						// onPostExecute reads back the keys "image", "name", "content" and "time",
						// so renaming one here requires the same change there.
						map=new HashMap<String, Object>();
						map.put("image", discussItem.getHead_image_url());
						map.put("name", discussItem.getUname());
						map.put("content", discussItem.getBody());
						map.put("time", discussItem.getTime());
						
					}
				}
				return map;
			}

		 
			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(Map<String, Object> result) {
				super.onPostExecute(result);
				if (result==null) {
					showLongToast(getResources().getString(R.string.discuss_fail));
				} else {

					DetailsDiscussItem discussItem = new DetailsDiscussItem();

					String strContent=(String) result.get("content");
					
					  // The body is stored as Base64 of the content bytes in the platform default
					  // charset; DEFAULT flags wrap the output every 76 characters and end it with
					  // a newline.
					  strContent = Base64.encodeToString(strContent.getBytes(), Base64.DEFAULT);//加一个编码
					
					discussItem.setHead_image_url((String) result.get("image"));
					discussItem.setUname((String) result.get("name"));
					discussItem.setTime((String) result.get("time"));
					discussItem.setBody(strContent);

					// The new answer is added at the end of the list locally; the answers are not
					// fetched again from the server.
					mAdapter.AppendDisscusItem(discussItem);

					mAdapter.notifyDataSetChanged();

				}
			}

		}
	 
	 
}
