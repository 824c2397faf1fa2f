/*
 * Plays a course video and lists the recommended articles and comments that come with it, loaded
 * by guid and key from the starting intent. On create, MyTask fetches the detail in the
 * background. Its onPostExecute fills the two adapter-backed lists, starts the video and starts
 * ThreadShow, which counts viewing seconds in mAllTime. Background threads (onRefresh, onPublish,
 * SendTime) never touch views: they post coded messages to mHandler, which updates the lists and
 * widgets on the main thread. Turning the device to landscape hides everything but the video, and
 * leaving through back reports the counted seconds when a user key is stored.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.CommentAdapter;
import com.meldaria.gwy.adapter.ShowCourseVideoAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.biz.SaveReadTimeDao;
import com.meldaria.gwy.biz.SendCommentDao;
import com.meldaria.gwy.biz.ShowArticleDao;
import com.meldaria.gwy.biz.ShowVideoDao;
import com.meldaria.gwy.entity.DetailResponseEntity;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.entity.PxjgCommentInfo;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.MyVideoView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCourseVideoActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView bn_refresh;
	private ShowVideoDao detailDao;
	private DetailResponseEntity responseEntity;
	private LinearLayout loadLayout;
	private LinearLayout failLayout;

	private String mStrContent;
	private String mStrTitle;
	private String mStrNam;
	private String mStrDate;
	private String mStrPhoto;
	private ScrollView mScrollView;

	/**
	 * Backing lists shared by reference with mShowAdapter and mCommentAdapter; they are changed
	 * only on the main thread and followed by notifyDataSetChanged.
	 */
	public List<SpecialArticleInfo> mArticleInfoList;
	public List<PxjgCommentInfo> mCommentDatList;

	/**
	 * Playback URI text taken from the response's content field, set by MyTask.onPostExecute or by
	 * onRefresh before it posts 0x111.
	 */
	public String mVideoPath;
	private ListView mArticleList;
	private ListView mCommentList;
	private String mGuid;
	private String mKey;
	private ShowCourseVideoAdapter mShowAdapter;
	private CommentAdapter mCommentAdapter;

	private EditText mEditDiscuss;
	private ProgressDialog mpd;
	private Button mBtnSend;

	private String mUserKey;
	private ImageView mBackImg;
	private SharedPreferences share;
	/**
	 * Main-thread handler; background threads post to it with codes 0x111/0x222 (reload),
	 * 0x333/0x444 (comment sent or failed) and 0x600 (one-second tick).
	 */
	private Handler mHandler;
	private Thread mShowThread;

	private MyVideoView mVideoView;
	/**
	 * True while the video fills the screen; setFullScreen flips it, and onConfigurationChanged
	 * reads it so each orientation change toggles the layout at most once.
	 */
	public boolean mfullscreen;
	private LinearLayout publishLinearLayout;

	private ImageView imgFullscreen;
	private RelativeLayout topBarRelativeLayou;
	private LinearLayout idshareLayout;
	private LinearLayout idArticletj;
	private LinearLayout idComment;
	/**
	 * Screen size in pixels, captured once in initSize during onCreate; setFullScreen uses the
	 * width as the full-screen video height.
	 */
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	/**
	 * Video layout size saved on entering full screen so leaving it can restore the exact previous
	 * values.
	 */
	private int mOldWidth = 0;
	private int mOldHeigth = 0;
	private IWXAPI api;
	/**
	 * Seconds counted by 0x600 ticks, read by SendTime on exit; it is only incremented on the main
	 * thread.
	 */
	int mAllTime = 0;

	private LinearLayout mWebChartLay = null;
	private LinearLayout mWebChartFriendLay = null;

	private ImageView imgGoHome;
	private String mTitle = "";
	private int screen_width;
	private TextView mBarTextView=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		this.setContentView(R.layout.showvideo);

		// 获得传递过来的值
		Intent i = getIntent();
		// Both extras feed every server request and share URL; mKey also picks the title bar text
		// in initControl.
		mGuid = i.getStringExtra("guid");
		mKey = i.getStringExtra("key");

		detailDao = new ShowVideoDao(this);

		initData();

		// 初始化界面
		initControl();
		// Must run before any orientation change, since setFullScreen reads mScreenWidth.
		initSize();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
	}

	/**
	 * 初始化控件
	 */
	private void initControl() {
		// The same app id is passed to createWXAPI and registerApp; api is used afterwards by
		// shareText and shareURL.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);
		publishLinearLayout = (LinearLayout) findViewById(R.id.publisharea);
		topBarRelativeLayou = (RelativeLayout) findViewById(R.id.titletopbar);
		idshareLayout = (LinearLayout) findViewById(R.id.idwxshare);
		idArticletj = (LinearLayout) findViewById(R.id.idatricletj);
		idComment = (LinearLayout) findViewById(R.id.idcomment);
		bn_refresh = (ImageView) findViewById(R.id.feedbackbtn);

		imgFullscreen = (ImageView) findViewById(R.id.showfullscreen);
		imgFullscreen.setOnClickListener(this);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mVideoView = (MyVideoView) findViewById(R.id.videoplayer);
		imgGoHome = (ImageView) findViewById(R.id.backbtn);
		imgGoHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendTime();
				finish();
			}
		});
		mArticleList = (ListView) findViewById(R.id.article_list);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mEditDiscuss = (EditText) findViewById(R.id.et_sendmessage);
		mCommentList = (ListView) findViewById(R.id.articlecomment_list);
		mBarTextView=(TextView)findViewById(R.id.commontitle);
		// Only the key "know" gets the article title; every other key shows the course title.
		if(mKey.equals("know"))
		{
			mBarTextView.setText("知识文章");
		}
		else
		{
			mBarTextView.setText("教程");
			
		}
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置进度框显示的消息
		mpd.setMessage("正在发布留言....");

		mBackImg = (ImageView) findViewById(R.id.backbtn);
		// The later setOnClickListener replaces the anonymous listener set above on the same back
		// button; both paths call SendTime then finish.
		mBackImg.setOnClickListener(this);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		// An empty string means no stored login; send() rereads this value before each comment.
		mUserKey = share.getString(UserLoginUidActivity.KEY, "");

		// 触发异步任务
		MyTask mTask = new MyTask();
		// The task starts before the lists, adapters and handler below exist. This works because
		// onPostExecute is delivered through the main looper, so it cannot run until onCreate has
		// returned.
		mTask.execute();

		mArticleInfoList = new ArrayList<SpecialArticleInfo>();

		mShowAdapter = new ShowCourseVideoAdapter(this, mArticleInfoList);
		mArticleList.setAdapter(mShowAdapter);

		mCommentDatList = new ArrayList<PxjgCommentInfo>();
		mCommentAdapter = new CommentAdapter(this, mCommentDatList);
		mCommentList.setAdapter(mCommentAdapter);

		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);

		// 给两个分享按钮增加点击事件
		mWebChartLay = (LinearLayout) findViewById(R.id.webchartbtn);
		mWebChartLay.setOnClickListener(this);
		mWebChartFriendLay = (LinearLayout) findViewById(R.id.webchartfriendbtn);
		mWebChartFriendLay.setOnClickListener(this);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 0x111 is sent by onRefresh with the response. Both lists are refilled, the adapters
				// are notified and the list heights are recomputed before the new video starts.
				if (msg.what == 0x111) {
					loadLayout.setVisibility(View.GONE);

					failLayout.setVisibility(View.GONE);
					DetailResponseEntity subResponse = (DetailResponseEntity) msg.obj;
					// removeAll with the list itself empties it, so a reload replaces the old rows
					// instead of appending.
					mArticleInfoList.removeAll(mArticleInfoList);

					mArticleInfoList.addAll(subResponse.getTjlist());

					mCommentDatList.removeAll(mCommentDatList);

					mCommentDatList.addAll(subResponse.getCommonlist());
					mShowAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(mArticleList);

					mCommentAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(mCommentList);
					// mVideoPath was set by onRefresh before it posted this message, so it matches
					// the response being shown.
					mVideoView.setVideoURI(Uri.parse(mVideoPath));
					mVideoView.start();

					mScrollView.smoothScrollTo(0, 0);

				}
				// 0x222 from onRefresh means the server returned nothing; the failure view
				// replaces the spinner.
				if (msg.what == 0x222) {
					loadLayout.setVisibility(View.GONE);

					failLayout.setVisibility(View.VISIBLE);

				}
				// 0x333 comes from onPublish with the new comment, inserted here at index 0.
				// The input is cleared only on success, so a failed send keeps the text.
				if (msg.what == 0x333) {
					// 隐藏进度框
					mpd.hide();
					mCommentDatList.add(0, (PxjgCommentInfo) msg.obj);
					mCommentAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(mCommentList);
					mEditDiscuss.setText("");
				}
				// 0x444 comes from onPublish when the server gave no response.
				if (msg.what == 0x444) {
					mpd.hide();
					showLongToast(getResources().getString(R.string.discuss_fail));
				}

				// 每秒累计一次阅读时间
				if (msg.what == 0x600) {
					mAllTime++;
				}
			};
		};

	}

	@Override
	public void onClick(View v) {

		// The ids are distinct, so at most one of the branches here or the two separate share
		// checks below matches.
		if (v.getId() == R.id.bn_refresh) {
			MyTask mTask = new MyTask();
			mTask.execute();
		} else if (v.getId() == R.id.showfullscreen) {
			// Only requests landscape; the layout swap itself is done by onConfigurationChanged.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else if (v.getId() == R.id.backbtn) {
			SendTime();
			finish();
		} else
		// 发布留言
		if (v.getId() == R.id.btn_send) {
			send();
		}

		if (v.getId() == R.id.webchartbtn) {
			shareURL(0);

		}

		if (v.getId() == R.id.webchartfriendbtn) {

			shareURL(1);
		}

	}

	// 在ScrollView中添加listView之后，下面空出很多空白。解决办法是：重新计算ListView的高度。
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// listAdapter.getCount()返回数据项的数目
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Each row is built with no recycled view and measured with unspecified bounds
			// (measure(0, 0)), so it reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px, since
		// dividers sit only between rows.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Switches the screen to another item by guid and reloads everything through onRefresh,
	 * showing the loading view meanwhile.
	 */
	public void openNewArticle(String guid) {
		mGuid = guid;
		loadLayout.setVisibility(View.VISIBLE);
		failLayout.setVisibility(View.GONE);

		onRefresh();

	}

	public void onRefresh() {

		new Thread() {

			@Override
			public void run() {
				// A fresh dao per call with caching off, so a reload always asks the server.
				ShowVideoDao dao = new ShowVideoDao(ShowCourseVideoActivity.this);
				DetailResponseEntity subResponse = dao.mapperJson(false, mGuid,
						mKey, mUserKey);
				if (subResponse != null) {
					// These fields are written on the worker thread before the message is sent;
					// the handler reads only the response object and mVideoPath.
					mStrNam = subResponse.getName();
					mStrDate = subResponse.getDate();
					mStrTitle = subResponse.getTitle();
					mStrPhoto = subResponse.getPhoto();
					mVideoPath = subResponse.getContent();

					Message msg = new Message();
					msg.what = 0x111;
					msg.obj = subResponse;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 0x222;
					mHandler.sendMessage(msg);

				}

			}

		}.start();

	}

	/**
	 * Initial loader: mapperJson runs off the main thread and the result is applied in
	 * onPostExecute. The default constructor disables the cache, and the execute parameters are
	 * ignored.
	 */
	class MyTask extends AsyncTask<ShowArticleDao, String, DetailResponseEntity> {
		private boolean mUseCache;

		public MyTask() {
			super();
			mUseCache = false;
		}

		public MyTask(boolean useCache) {
			super();
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
		}

		@Override
		protected DetailResponseEntity doInBackground(ShowArticleDao... params) {
			// The result is also kept in responseEntity; null means the request failed.
			responseEntity = detailDao.mapperJson(mUseCache, mGuid, mKey, mUserKey);
			return responseEntity != null ? responseEntity : null;
		}

		@Override
		protected void onPostExecute(DetailResponseEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.GONE);

				mTitle = result.getTitle();
				mVideoPath = result.getContent();

				// These rows are appended, not replaced, onto the lists created in initControl.
				mArticleInfoList.addAll(result.getTjlist());

				mShowAdapter.notifyDataSetChanged();

				mCommentDatList.addAll(result.getCommonlist());
				mCommentAdapter.notifyDataSetChanged();

				setListViewHeightBasedOnChildren(mArticleList);
				setListViewHeightBasedOnChildren(mCommentList);
				mVideoView.setVideoURI(Uri.parse(mVideoPath));
				// The media controller is attached only here; the reload path in the handler
				// reuses it.
				mVideoView.setMediaController(new MediaController(
						ShowCourseVideoActivity.this));
				mVideoView.start();

				// Starts the one-second ticker only after a successful load, so viewing time
				// counts from when playback begins.
				mShowThread = new Thread(new ThreadShow());
				mShowThread.start();
			}

			else {
				loadLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	class ThreadShow implements Runnable {
		@Override
		public void run() {
			// Posts 0x600 once a second, so mAllTime counts seconds on the main thread. After any
			// other exception the outer loop restarts the ticking; onDestroy's interrupt ends it.
			while (true) {
				try {
					while (true) {
						Thread.sleep(1000);// 线程休眠1000ms
						Message msg = new Message();
						msg.what = 0x600;
						mHandler.sendMessage(msg);

					}
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends a comment when logged in; otherwise it opens the login screen and leaves the typed
	 * text in place.
	 */
	private void send() {
		// Reread here so a login completed in LoginActivity since onCreate is picked up.
		mUserKey = share.getString(UserLoginUidActivity.KEY, "");
		if (mUserKey.equals("")) {
			// 未登录时先跳转到登录界面
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			this.startActivity(intent);
		} else {
			// The spinner is hidden again by handler codes 0x333 or 0x444, one of which onPublish
			// always posts.
			mpd.show();
			this.onPublish();

		}

	}

	// 发布一条评论
	public void onPublish() {
		new Thread() {

			@Override
			public void run() {
				// The text is URL-encoded as UTF-8 for the request; if encoding throws, an empty
				// string is sent.
				String strContent = mEditDiscuss.getText().toString();
				String strEncodedContent = "";
				try {
					strEncodedContent = URLEncoder.encode(strContent, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				SendCommentDao commentDao = new SendCommentDao(
						ShowCourseVideoActivity.this);
				FeedBackResponse subResponse = commentDao.mapperJson(
						strEncodedContent, mGuid, mUserKey);

				if (subResponse != null) {

					// 立即动态增加到listView显示
					PxjgCommentInfo tempCommentInfo = new PxjgCommentInfo();

					String str = mEditDiscuss.getText().toString();
					// The local comment stores the typed text Base64-encoded (DEFAULT flags) from
					// its default-charset bytes, not as plain text. Its date, avatar and name come
					// from the server reply.
					byte[] b = str.getBytes();
					byte[] bComment = Base64.encode(b, Base64.DEFAULT);
					String strComment = new String(bComment);

					tempCommentInfo.setContent(strComment); // 留言内容
					tempCommentInfo.setDate(subResponse.getDate()); // 留言发表日期
					tempCommentInfo.setHeadimg(subResponse.getHeadimg());
					tempCommentInfo.setName(subResponse.getName());

					Message msg = new Message();
					msg.obj = tempCommentInfo;
					msg.what = 0x333;
					mHandler.sendMessage(msg);

				} else {
					mHandler.sendEmptyMessage(0x444);
				}

			}

		}.start();

	}

	/**
	 * Interrupting ThreadShow makes its sleep throw InterruptedException, which ends the loop;
	 * dismiss closes the comment spinner.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mShowThread != null)
			mShowThread.interrupt();
		mpd.dismiss();
	}

	/**
	 * Reports mAllTime seconds for mGuid in the background, only when a user key is stored; on
	 * success it posts 0x700.
	 */
	public void SendTime() {
		SharedPreferences share = getSharedPreferences(
				UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		final String Key = share.getString(UserLoginUidActivity.KEY, "");
		if (!Key.equals("")) {
			new Thread() {
				@Override
				public void run() {
					SaveReadTimeDao dao = new SaveReadTimeDao(
							ShowCourseVideoActivity.this);
					String mCurTimeString = String.valueOf(mAllTime);
					ResultResponse subResponse = dao.mapperJson(mGuid, Key,
							String.valueOf(mAllTime));
					if (subResponse != null) {

						Message msg = new Message();
						msg.what = 0x700;
						mHandler.sendMessage(msg);
					}

				}

			}.start();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of the back key is handled. Returning true consumes it, so the
		// default back handling does not run and the time is reported once before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SendTime();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends a fixed text message to a chat session through the share API.
	 */
	private void shareText() {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = "分享测试";

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = "微信分享";

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;// 0是对话

		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * 生成请求的唯一标识
	 * 
	 * @param type
	 * @return
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * @param sendtype
	 *            0 类型为 WXSceneSession , 1 类型为 WXSceneTimeline
	 */
	private void shareURL(int sendtype) {

		String url = String
				.format("http://www.examprep.example/evaluation/mobileshowvideo.aspx?guid=%s&key=%s",
						mGuid, mKey);

		// 构造WXWebPageObject对象，初始化webpage信息
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		// 用webpage对象初始化WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;// 文章标题
		msg.description = "公务员考试知识库";// 文章描述
		Resources r = this.getResources();
		Bitmap bmp = BitmapFactory.decodeResource(r, R.drawable.ic_launcher);
		// The launcher icon is decoded afresh, so recycling it below leaves the resources' cached
		// icon whole for the next share. It is scaled to a 200 x 200 thumbnail for the share card.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
		msg.setThumbImage(thumbBmp);
		bmp.recycle();

		// 发起请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");

		req.message = msg;
		// Sendtype 0 selects a chat session; any other value selects the timeline.
		req.scene = sendtype == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);

	}

	private void InitVitamin() {

	}

	/**
	 * Toggles between full-screen and normal layout according to mfullscreen. Surrounding sections
	 * are hidden or shown, and the video size is saved or restored.
	 */
	private void setFullScreen() {
		if (!mfullscreen) {
			publishLinearLayout.setVisibility(View.GONE);
			topBarRelativeLayou.setVisibility(View.GONE);
			idshareLayout.setVisibility(View.GONE);
			idArticletj.setVisibility(View.GONE);
			idComment.setVisibility(View.GONE);

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoView
					.getLayoutParams();
			mOldWidth = linearParams.width;
			mOldHeigth = linearParams.height;
			// Only the height changes. If onCreate ran in portrait at 1080 x 1920, mScreenWidth is
			// 1080, which after rotation is the landscape screen height; the width keeps its
			// layout value.
			linearParams.height = mScreenWidth;

			mVideoView.setLayoutParams(linearParams);
			mfullscreen = true;

		}

		else {
			publishLinearLayout.setVisibility(View.VISIBLE);
			topBarRelativeLayou.setVisibility(View.VISIBLE);
			idshareLayout.setVisibility(View.VISIBLE);
			idArticletj.setVisibility(View.VISIBLE);
			idComment.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoView
					.getLayoutParams();
			// Restores both saved dimensions, undoing the height change made on entering full
			// screen.
			linearParams.width = mOldWidth;
			linearParams.height = mOldHeigth;

			mVideoView.setLayoutParams(linearParams);
			mfullscreen = false;
		}
	}

	private void initSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 得到当前屏幕的像素尺寸：
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 检查屏幕的方向：横屏或竖屏
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏

			if (!mfullscreen)
				setFullScreen();

		} else {
			if (mfullscreen)
				setFullScreen();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Posts the comment as query parameters and, when the reply's isErr is "0", returns the new
	 * comment's name, body, time and avatar in a map; null signals failure.
	 */
	class PublishAsyncTask extends AsyncTask<Void, Void, Map<String, Object>> {
		private String getUrl(String url) throws UnsupportedEncodingException {
			String strAnswer = URLEncoder.encode(mEditDiscuss.getText()
					.toString(), "UTF-8");
			// The three %s slots are filled in order with mGuid, the URL-encoded comment text and
			// mKey.
			return String.format(url, mGuid, strAnswer, mKey);
		}

		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			String url = null;
			try {
				url = getUrl("http://www.examprep.example/service/submentanswer.aspx?guid=%s&body=%s&&uid=%s");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			DetailsOwnDiscussJson json = new DiscussDao(
					ShowCourseVideoActivity.this).mapperJson(url, true);
			if (json != null && json.getResponse().getIsErr().equals("0")) {
				DetailsDiscussItem item = json.getResponse().getItem();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", item.getUname());
				map.put("content", item.getBody());
				map.put("time", item.getTime());
				map.put("img", item.getHead_image_url());
				return map;
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			if (result == null) {
				showLongToast(getResources().getString(R.string.discuss_fail));
			} else {
				PxjgCommentInfo tempCommentInfo = new PxjgCommentInfo();
				String strContent = (String) result.get("content");
				// The body is Base64-encoded before storing, the same form onPublish gives its
				// locally added comment.
				strContent = Base64.encodeToString(strContent.getBytes(),
						Base64.DEFAULT);

				tempCommentInfo.setContent(strContent); // 留言内容
				tempCommentInfo.setDate((String) result.get("time")); // 留言发表日期
				tempCommentInfo.setHeadimg((String) result.get("img"));
				tempCommentInfo.setName((String) result.get("name"));
				// Added through the adapter's AppendItem rather than mCommentDatList, and the
				// input is cleared only on success.
				mCommentAdapter.AppendItem(tempCommentInfo);
				mCommentAdapter.notifyDataSetChanged();

				mEditDiscuss.setText("");
			}
		}

	}

}
