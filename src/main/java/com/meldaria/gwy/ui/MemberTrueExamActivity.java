/*
 * Shows a member's true-exam test records, using the same layout and response types as
 * MemberExceriseActivity. onCreate reads the stored key, looks up the views and sets the row click
 * listener. The fetch runs from onResume, so the data reloads each time the screen returns to the
 * foreground. DataAsyncTask parses the JSON into a MemberExcriseResponse and uses a null map to
 * signal failure. On success it fills the header and attaches a new MemberTrueExamAdapter. Tapping
 * a row opens EvaluateExamActivity with type "3".
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MemberTrueExamAdapter;
import com.meldaria.gwy.biz.MemberExcriseDao;
import com.meldaria.gwy.entity.ExcriseInfo;
import com.meldaria.gwy.entity.MemberExcriseJson;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * No click handler is registered for a refresh button here. After a failure, the next onResume is
 * what loads the data again.
 */
public class MemberTrueExamActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imgBack;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private CircleImageView mHeadimgView;
	private TextView mUserNameView, mVipView, mTitleView;
	/**
	 * Set only after a successful load. The list has no rows before then, so the row click handler
	 * never reads it while it is null.
	 */
	private MemberExcriseResponse mMemberExcriseResponse;
	private List<Map<String, Object>> mlist;
	private ListView mListview;
	private MemberTrueExamAdapter mAdapter;
	private MemberExcriseDao mDao;
	ObjectMapper mObjectMapper = new ObjectMapper();
	private String mHeadImg;
	private String mTitle;
	private TextView title;
	private String mUserName;
	SharedPreferences share;
	/**
	 * Filled in onCreate from shared preferences before onResume first builds the request URL. It
	 * stays empty if no key is stored.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the exercise screen's layout, so the view IDs below are the same ones that
		// MemberExceriseActivity looks up.
		setContentView(R.layout.memberexcrise);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		mDao = new MemberExcriseDao(this);

		getIntentEntra();
		initControl();
		initList();
	}

	private void getIntentEntra() {
		getIntent();
	}

	private void initControl() {
		mListview = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mVipView = (TextView) findViewById(R.id.useraccount);

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		// These buttons have no fields because only their clicks are needed.
		findViewById(R.id.btnknowexam).setOnClickListener(this);
		findViewById(R.id.btnknowarticle).setOnClickListener(this);
		findViewById(R.id.imageview_above_more).setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("我的真题测试");
	}

	private void initList() {
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked row position is used directly as the index into the response's item
				// list.
				ExcriseInfo item = mMemberExcriseResponse.getItems().get(arg2);
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());
				intent.putExtra("title", item.getName());
				// Type "3" marks these items for EvaluateExamActivity, where the exercise screen
				// sends "1".
				intent.putExtra("type", "3");
				intent.putExtra("answer", "qq");
				intent.setClass(MemberTrueExamActivity.this, EvaluateExamActivity.class);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_above_more:
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.btnknowarticle:
			Intent intenthome = new Intent();
			intenthome.setClass(this, MiliActivity.class);
			startActivity(intenthome);
			break;
		case R.id.commonreturn:
			this.finish();
			break;
		case R.id.btnknowexam:
			Intent intentpxjg = new Intent();
			intentpxjg.putExtra("area", "all");
			// Both the area and the subject extras are sent as "all".
			intentpxjg.putExtra("subject", "all");
			intentpxjg.setClass(this, ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		}
	}

	private String Date(String longtime) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long time = new Long(longtime + "000");
		String result = format.format(time);
		return result;
	}

	/**
	 * onResume runs after onCreate and again on each return to this screen. That makes it the
	 * point of the first load, and every visit starts a new task.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String strURL = String.format(
				"https://www.examprep.example/service/getmytrueexaminfo.aspx?guid=%s", mKey);
		new DataAsyncTask().execute(strURL);
	}

	class DataAsyncTask extends
			AsyncTask<String, Void, Map<String, Object>> {

		@Override
		protected Map<String, Object> doInBackground(String... params) {
			String result = "";
			Map<String, Object> map = null;
			MemberExcriseJson memberExcriseJson = null;
			try {
				result = HttpUtils.getByHttpClient(MemberTrueExamActivity.this,
						params[0]);

			} catch (Exception e1) {
				e1.printStackTrace();
				// A network failure returns null before any parsing is attempted.
				return map;
			}
			try {
				// Parse exceptions are only logged, so memberExcriseJson stays null and the task
				// reports failure.
				memberExcriseJson = mObjectMapper.readValue(result, new TypeReference<MemberExcriseJson>() {
				});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only a successfully parsed object produces the map. Otherwise the task returns null.
			if (memberExcriseJson != null) {
				MemberExcriseResponse memberExcriseResponse = memberExcriseJson
						.getResponse();
				map = new HashMap<String, Object>();
				map.put("response", memberExcriseResponse);
			}
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			// A null result means the download or the parse failed, so the failure layout is
			// shown.
			if (result == null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mMemberExcriseResponse = ((MemberExcriseResponse) result
						.get("response"));
				mHeadImg = mMemberExcriseResponse.getHeadimg();
				mUserName = mMemberExcriseResponse.getUsername();
				ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,
						MemberTrueExamActivity.this, new myImageCallBack(),
						true);
				mUserNameView.setText(mUserName);
				mVipView.setText(mMemberExcriseResponse.getVip());
				// Each load attaches a new adapter, so returning to the screen replaces the rows
				// rather than adding to them.
				mAdapter = new MemberTrueExamAdapter(MemberTrueExamActivity.this,
						mMemberExcriseResponse);
				mListview.setAdapter(mAdapter);
			}

		}
	}

	/**
	 * Puts the avatar bitmap delivered by ImageUtil into mHeadimgView.
	 */
	class myImageCallBack implements ImageUtil.ImageCallback {

		public void loadImage(Bitmap bitmap, String imagePath) {
			mHeadimgView.setImageBitmap(bitmap);
		}

	}
}
