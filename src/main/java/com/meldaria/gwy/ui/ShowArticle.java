/*
 * Reads an article chosen by the "guid" and "key" extras. MyTask fetches the article, shows the
 * Base64-decoded body in the WebView with an image-width style added in front, and refills the
 * related-article and comment lists in place. A related-article tap goes through openNewArticle,
 * which first reports the time spent on the previous article and then loads the new one on this
 * same screen. PublishAsyncTask sends a comment and, on success, adds it to the top of the list
 * locally. The time spent reading is counted from mStartTime and reported by SendTime when leaving
 * the screen or switching article. shareURL shares the article now shown through the WeChat SDK.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.CommentAdapter;
import com.meldaria.gwy.adapter.ShowArticleAdapter;
import com.meldaria.gwy.biz.SaveReadTimeDao;
import com.meldaria.gwy.biz.SendCommentDao;
import com.meldaria.gwy.entity.DetailResponseEntity;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Article reader (extras guid, key): the Base64 body, related articles, comments with sending,
 * WeChat share and read time, in the manner of ShowCourseVideoActivity.
 */
public class ShowArticle extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout failLayout;
	private WebView mWebView;
	private ScrollView mScrollView;
	private ListView mArticleList;
	private ListView mCommentList;
	private EditText mEditDiscuss;
	/**
	 * Both lists are owned here and shared with their adapters; they are cleared and refilled,
	 * never replaced, so each adapter keeps a live reference.
	 */
	public List<SpecialArticleInfo> mArticleInfoList = new ArrayList<SpecialArticleInfo>();
	public List<PxjgCommentInfo> mCommentDatList = new ArrayList<PxjgCommentInfo>();
	private ShowArticleAdapter mShowAdapter;
	private CommentAdapter mCommentAdapter;
	private String mGuid;
	private String mKey;
	private String mUserKey;
	/**
	 * Stays empty until the first successful load; shareURL uses it as the share title.
	 */
	private String mTitle = "";
	/**
	 * Width in pixels, turned into dip for the image style in onPostExecute.
	 */
	private int screen_width;
	/**
	 * Set at creation and on each article switch; a refresh does not reset it.
	 */
	private long mStartTime;
	ObjectMapper mObjectMapper = new ObjectMapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showarticlelayout);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		mKey = i.getStringExtra("key");
		// An empty value means logged out; it is read again before a comment is sent.
		mUserKey = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;

		// "know" and "course" come from the knowledge and course screens; other keys (报名条件 …) are titles.
		((TextView) findViewById(R.id.commontitle)).setText(mKey.equals("know") ? "知识文章" : mKey.equals("course") ? "教程" : mKey);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.webchartbtn).setOnClickListener(this);
		findViewById(R.id.webchartfriendbtn).setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mEditDiscuss = (EditText) findViewById(R.id.et_sendmessage);
		mWebView = (WebView) findViewById(R.id.detail_webView);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");

		mArticleList = (ListView) findViewById(R.id.article_list);
		mShowAdapter = new ShowArticleAdapter(this, mArticleInfoList);
		mArticleList.setAdapter(mShowAdapter);
		mCommentList = (ListView) findViewById(R.id.articlecomment_list);
		mCommentAdapter = new CommentAdapter(this, mCommentDatList);
		mCommentList.setAdapter(mCommentAdapter);

		// The clock starts before loading, so the reported time includes the time spent waiting
		// for the article.
		mStartTime = System.currentTimeMillis();
		new MyTask().execute();
	}

	/** Called by ShowArticleAdapter: shows a related article in place. */
	public void openNewArticle(String guid) {
		// The time is reported before mGuid changes, so it is credited to the article being left;
		// only then is the clock reset for the new one.
		SendTime();
		mGuid = guid;
		mStartTime = System.currentTimeMillis();
		new MyTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			// The return button goes through onBackPressed so the read time is reported on this
			// exit too.
			onBackPressed();
			break;
		case R.id.bn_refresh:
			new MyTask().execute();
			break;
		case R.id.btn_send:
			// Reading the key again lets a login made from this screen count for sending.
			mUserKey = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
			if (mUserKey.equals("")) {
				openActivity(LoginActivity.class);
			} else {
				new PublishAsyncTask().execute(mEditDiscuss.getText().toString());
			}
			break;
		case R.id.webchartbtn:
			shareURL(0);
			break;
		case R.id.webchartfriendbtn:
			shareURL(1);
			break;
		default:
			break;
		}
	}

	class MyTask extends AsyncTask<String, String, DetailResponseEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
		}

		@Override
		protected DetailResponseEntity doInBackground(String... params) {
			try {
				String json = HttpUtils.getByHttpClient(ShowArticle.this, String.format(
						"http://www.exam-service.example/service/miligetarticle.aspx?guid=%s&key=%s&userguid=%s", mGuid, mKey, mUserKey));
				Map<String, DetailResponseEntity> map = mObjectMapper.readValue(json,
						new TypeReference<Map<String, DetailResponseEntity>>() {
						});
				// A missing "response" entry gives null, handled below as a failed load.
				return map.get("response");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(DetailResponseEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result == null) {
				failLayout.setVisibility(View.VISIBLE);
				return;
			}
			mTitle = result.getTitle();
			String strContent = new String(Base64.decode(result.getContent(), Base64.DEFAULT));
			// The screen width in dip from CommonUtil.px2dip sets the img width, with a -20px left
			// margin, so images follow the device width.
			String linkCss = "<style type=\"text/css\">img{width:"
					+ CommonUtil.px2dip(ShowArticle.this, screen_width) + ";margin-left:-20px;}</style>";
			// Relative resources in the body resolve against this base URL.
			mWebView.loadDataWithBaseURL("http://www.portal.example", linkCss + strContent, "text/html", "utf-8", null);

			mArticleInfoList.clear();
			// Related articles and comments replace the previous article's rows; this matters when
			// openNewArticle reloads on the same screen.
			mArticleInfoList.addAll(result.getTjlist());
			mShowAdapter.notifyDataSetChanged();
			// Each list sits inside the ScrollView, so its height is measured again after its data
			// changes.
			Utility.setListViewHeightBasedOnChildren(mArticleList);
			mCommentDatList.clear();
			mCommentDatList.addAll(result.getCommonlist());
			mCommentAdapter.notifyDataSetChanged();
			Utility.setListViewHeightBasedOnChildren(mCommentList);
			// Returning to the top means a newly opened article starts at its title.
			mScrollView.scrollTo(0, 0);
		}
	}

	class PublishAsyncTask extends AsyncTask<String, Void, FeedBackResponse> {

		private String mContent;

		@Override
		protected FeedBackResponse doInBackground(String... params) {
			// The raw text is kept so onPostExecute can build the local comment entry without
			// fetching again.
			mContent = params[0];
			try {
				// SendCommentDao puts its first argument into "content" and the second into "email".
				return new SendCommentDao(ShowArticle.this).mapperJson(URLEncoder.encode(mContent, "UTF-8"), mGuid, mUserKey);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(FeedBackResponse result) {
			super.onPostExecute(result);
			if (result == null) {
				showLongToast(getResources().getString(R.string.discuss_fail));
				return;
			}
			PxjgCommentInfo info = new PxjgCommentInfo();
			// The local entry stores its text Base64-encoded, from the bytes in the platform
			// default charset.
			info.setContent(Base64.encodeToString(mContent.getBytes(), Base64.DEFAULT));
			info.setDate(result.getDate());
			info.setHeadimg(result.getHeadimg());
			info.setName(result.getName());
			// Putting the new comment at index 0 shows it first without reloading the article.
			mCommentDatList.add(0, info);
			mCommentAdapter.notifyDataSetChanged();
			Utility.setListViewHeightBasedOnChildren(mCommentList);
			// The input is cleared only on success, so after a failure the text stays for another
			// try.
			mEditDiscuss.setText("");
		}
	}

	/**
	 * @param sendtype 0 WXSceneSession, 1 WXSceneTimeline
	 */
	private void shareURL(int sendtype) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		// The app id is registered before sendReq, which the request needs.
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		WXWebpageObject webpage = new WXWebpageObject();
		// The link is built from the current guid and key, so after an in-place switch it shares
		// the article now shown.
		webpage.webpageUrl = String.format("http://www.examprep.example/evaluation/mobishowarticle.aspx?guid=%s&key=%s", mGuid, mKey);
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = "公务员考试知识库";
		Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
		// The launcher icon is scaled to 200×200 with filtering for the share thumbnail.
		msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 200, 200, true));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp suffix gives each share request its own transaction id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Any value other than 0 goes to the timeline scene.
		req.scene = sendtype == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/** Reports the read time of a logged-in user, as ShowCourseVideoActivity.SendTime does. */
	public void SendTime() {
		// Whole seconds, rounded down, e.g. 95,400 ms gives "95".
		final String time = String.valueOf((System.currentTimeMillis() - mStartTime) / 1000);
		// The guid is copied so the thread reports the article being left even after
		// openNewArticle changes mGuid.
		final String guid = mGuid;
		// Nothing is sent when no login key is held.
		if (!mUserKey.equals("")) {
			// The network call runs on its own thread so it does not block the UI, and its result
			// is not used.
			new Thread() {
				@Override
				public void run() {
					new SaveReadTimeDao(ShowArticle.this).mapperJson(guid, mUserKey, time);
				}
			}.start();
		}
	}

	@Override
	public void onBackPressed() {
		// The time is sent before super.onBackPressed closes the screen.
		SendTime();
		super.onBackPressed();
	}
}
