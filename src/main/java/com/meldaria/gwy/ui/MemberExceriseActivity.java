/*
 * Shows a member's exercise records, fetched with a key that a login screen stored in shared
 * preferences. onCreate reads that key, looks up the views, installs the row click listener and
 * starts one DataAsyncTask. The task downloads and parses JSON on a background thread. It hands
 * the result to the UI thread wrapped in a map under "response", or passes null to signal failure.
 * On success the header is filled and a new MemberExcriseAdapter is attached to the list. Tapping
 * a row opens EvaluateExamActivity for that item.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MemberExcriseAdapter;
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
 * onCreate must call initControl before initList and before starting the task, because both use
 * the views and listeners that initControl sets up.
 */
public class MemberExceriseActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView imgBack;
	private TextView title;
	private Button bn_refresh;
	private String mTitle;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private LinearLayout layErrorcontent;
	private CircleImageView mHeadimgView;
	private TextView mUserNameView, mVipView;
	/**
	 * Assigned only in onPostExecute after a successful load. The list has no adapter before then,
	 * so the row click handler that reads this field cannot fire earlier.
	 */
	private MemberExcriseResponse mMemberExcriseResponse;
	private List<Map<String, Object>> mlist;
	private Button bn_Pxjg, bn_Member, bn_Home;
	private ListView mListview;
	private MemberExcriseAdapter mAdapter;
	private MemberExcriseDao mDao;
	/**
	 * One mapper serves every DataAsyncTask this activity starts, including the ones started by
	 * refresh.
	 */
	ObjectMapper mObjectMapper = new ObjectMapper();
	private String mHeadImg;
	private String mUserName;
	SharedPreferences share;
	/**
	 * Replaced in onCreate by the value stored under UserLoginUidActivity.KEY, or by an empty
	 * string if nothing is stored. It is the only per-user part of the request URL.
	 */
	private String mKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memberexcrise);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		mDao = new MemberExcriseDao(this);
		getIntentEntra();
		initControl();
		initList();
		// The first fetch starts once per creation. After that, only the refresh button starts
		// another.
		String strURL = String.format(
				"https://www.examprep.example/service/getmyexcriseinfo.aspx?guid=%s", mKey);
		new DataAsyncTask().execute(strURL);
	}

	private void getIntentEntra() {
		getIntent();
	}

	private void initControl() {
		mListview = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		layErrorcontent = (LinearLayout) findViewById(R.id.errorcontent);
		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mVipView = (TextView) findViewById(R.id.useraccount);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		bn_Pxjg = (Button) findViewById(R.id.btnknowexam);
		bn_Pxjg.setOnClickListener(this);
		bn_Home = (Button) findViewById(R.id.btnknowarticle);
		bn_Home.setOnClickListener(this);
		// This view has no field because only its click is needed.
		findViewById(R.id.imageview_above_more).setOnClickListener(this);
		title = (TextView) findViewById(R.id.commontitle);
		title.setText("我的考点练习");
	}

	private void initList() {
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked row position, and it is used directly as the index into the
				// response's item list.
				ExcriseInfo item = mMemberExcriseResponse.getItems().get(arg2);
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());
				intent.putExtra("title", item.getName());
				// This screen sends type "1". MemberTrueExamActivity opens the same evaluation
				// screen with type "3".
				intent.putExtra("type", "1");
				intent.putExtra("answer", "qq");
				intent.setClass(MemberExceriseActivity.this,
						EvaluateExamActivity.class);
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
		// DataAsyncTask here has no onPreExecute, so the refresh click swaps the failure view for
		// the loading view itself. onPostExecute hides the loading view again.
		case R.id.bn_refresh:
			loadFaillayout.setVisibility(View.GONE);
			loadLayout.setVisibility(View.VISIBLE);
			new DataAsyncTask().execute(String.format(
					"https://www.examprep.example/service/getmyexcriseinfo.aspx?guid=%s", mKey));
			break;
		case R.id.btnknowexam:
			Intent intentpxjg = new Intent();
			// Both the area and the subject extras are sent as "all".
			intentpxjg.putExtra("area", "all");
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
	 * doInBackground returns null on a network or parse failure and a one-entry map otherwise, so
	 * onPostExecute only needs a null check to pick between the failure and success views.
	 */
	class DataAsyncTask extends
			AsyncTask<String, Void, Map<String, Object>> {

		@Override
		protected Map<String, Object> doInBackground(String... params) {
			String result = "";
			Map<String, Object> map = null;
			MemberExcriseJson memberExcriseJson = null;
			try {
				result = HttpUtils.getByHttpClient(MemberExceriseActivity.this,
						params[0]);

			} catch (Exception e1) {
				e1.printStackTrace();
				// A network failure returns before any parsing is attempted.
				return map;
			}
			// Parse exceptions are only logged. memberExcriseJson then stays null, and the task
			// reports failure through a null map.
			try {
				memberExcriseJson = mObjectMapper.readValue(result, new TypeReference<MemberExcriseJson>() {
				});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The result map is built only when parsing produced an object. Otherwise map keeps
			// its initial null.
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
			// null covers both network and parse failures. The failure layout contains the refresh
			// button that retries.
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
				// ImageUtil receives myImageCallBack, which puts the delivered bitmap into the
				// header avatar.
				ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,
						MemberExceriseActivity.this, new myImageCallBack(),
						true);
				mUserNameView.setText(mUserName);
				mVipView.setText(mMemberExcriseResponse.getVip());
				// Each successful load builds a new adapter over the latest response, so the list
				// shows only that response's rows.
				mAdapter = new MemberExcriseAdapter(MemberExceriseActivity.this,
						mMemberExcriseResponse);
				mListview.setAdapter(mAdapter);
			}

		}
	}

	/**
	 * Receives the avatar bitmap from ImageUtil and shows it in mHeadimgView. The image path
	 * argument is not used.
	 */
	class myImageCallBack implements ImageUtil.ImageCallback {

		public void loadImage(Bitmap bitmap, String imagePath) {
			mHeadimgView.setImageBitmap(bitmap);
		}

	}
}
