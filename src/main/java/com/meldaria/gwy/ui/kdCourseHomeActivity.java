/*
 * Shows one knowledge-point course: a WebView in the main pane loads the course page for the guid
 * and type passed in the Intent, while a sliding left menu holds the course directory as an
 * ExpandableListView filled by an AsyncTask through KdCourseDao. onCreate must run in order: the
 * menu is set up, the login key is read from shared preferences, initControl builds the page URL
 * from mType, mKnowGuid and mKey and creates the DAO, and only then is MyTask started with that
 * DAO. The page calls back through the JavaScriptObject bridge named myObj, and jumpPiece drives
 * the page by calling its JavaScript.
 */
package com.meldaria.gwy.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.kdCoursePieceDirectoryAdapter;
import com.meldaria.gwy.biz.KdCourseDao;
import com.meldaria.gwy.entity.KdCourseInfoResponse;
import com.meldaria.gwy.slidingmenu.SlidingMenu;
import com.meldaria.gwy.ui.base.BaseSlidingFragmentActivity;

//知识点课程一级页面
public class kdCourseHomeActivity extends BaseSlidingFragmentActivity implements OnClickListener,
	AnimationListener
{
	
	//滑动菜单
	private SlidingMenu sm;
	
	/**动画开始标识**/
	private boolean mIsAnim = false;
	
	//加载中布局，加载失败布局
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	
	//标题栏view
	private View title;
	
	//为了识别滑动方向
	private float lastX = 0;
	/**
	 * Each MOVE measures against lastX and lastY and then overwrites both, so distances are per
	 * event step rather than from where the finger first went down.
	 */
	private float lastY = 0;
	
	/**
	 * Whether the title bar is treated as hidden; dispatchTouchEvent flips it on each qualifying
	 * swipe and uses it to choose between the push_top_in and push_top_out animations.
	 */
	private boolean mIsTitleHide = false;
	
	//加载对话框
	private ProgressDialog mpd;
	
	//知识点课程目录课程分组数据        
	public ExpandableListView mKdList;
	
	//课程目录数据访问类
	private KdCourseDao mKdCourseDao;
	
	//菜单按钮、返回按钮、标题view
	private LinearLayout menulayout;
	private ImageView llGoHome;
	private TextView mPieceTitleView;
	
	//课程guid
	private String mKnowGuid;

	//课程类型
	public String mType = "0";
	
	private SharedPreferences share;
	/**
	 * Login key read in onCreate from the shared preferences of UserLoginUidActivity; it defaults
	 * to an empty string when none is stored and is put into every course page URL.
	 */
	private String mKey = "";

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initSlidingMenu(); // 调用左侧菜单实现
		setContentView(R.layout.kdcoursehomeactivity);
		this.share = getSharedPreferences(UserLoginUidActivity.SharedName, 0);
		mKey = this.share.getString(UserLoginUidActivity.KEY, "");
		Intent i = getIntent();

		// guid identifies the course for both the web page and the directory request; type picks
		// which page variant initControl loads.
		mKnowGuid = i.getStringExtra("guid");
		mType = i.getStringExtra("type");
	
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpd.setMessage("正在玩命加载....");
		// 控件实例化，初始化
		initControl();
		// initControl above must come before the task below: it reads mType and mKey to build the
		// URL and creates mKdCourseDao, which would otherwise be passed to MyTask as null.
		initViewPager();

		// 开启异步加载目录
		new MyTask().execute(mKdCourseDao);
		

	}

	@Override
	protected void onDestroy() {
		// A page load may still be in progress here, because onPageStarted shows the dialog;
		// dismissing it first keeps Android from reporting a leaked window after the activity is
		// gone.
		if (mpd != null && mpd.isShowing()) {
			mpd.dismiss();
		}
		super.onDestroy();
	}

	private void initViewPager()
	{
		
	}

	/**
	 * 初始化左侧窗口
	 */
	private void initSlidingMenu()
	{
		setBehindContentView(R.layout.kdcoursedirectory);
		sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setTouchModeAbove(1);
		sm.setShadowDrawable(R.drawable.slidingmenu_shadow);
		// A scroll scale of zero keeps the menu still while the content slides over it.
		sm.setBehindScrollScale(0.0f);
	}

	/**
	 * 控件初始化
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initControl()
	{

		mWebView = (WebView) this.findViewById(R.id.webview);
		
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes JavaScriptObject to page scripts as window.myObj; the image click script
		// injected by addImageClickListner calls openImage through it.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		
		
		String url = "";
		// Types 0, 1 and 2 each select a different page on the course host, all given the same
		// guid and key query parameters; any other type leaves url as the empty string.
		if (mType.equals("0"))
		{
			url = String
					.format("http://www.classroom-host.example/classroom/mobishow.aspx?guid=%s&key=%s",
							mKnowGuid, mKey);
		}
		else if (mType.equals("1"))
		{
			url = String
					.format("http://www.classroom-host.example/classroom/mobitagshow.aspx?guid=%s&key=%s",
							mKnowGuid, mKey);
		}
		else if (mType.equals("2"))
		{
			url = String
					.format("http://www.classroom-host.example/classroom/mboishowsltag.aspx?guid=%s&key=%s",
							mKnowGuid, mKey);
		}

		mWebView.loadUrl(url);
		// HelloWebViewClient keeps link navigation inside this WebView and shows the progress
		// dialog while each page loads.
		mWebView.setWebViewClient(new HelloWebViewClient());

		this.loadLayout = (LinearLayout) this.findViewById(R.id.view_loading);
		this.loadFaillayout = (LinearLayout) this
				.findViewById(R.id.view_load_fail);
		
		this.title = this.findViewById(R.id.main_title);
		
		/**
		 * 知识点课程目录分组显示ui
		 */
		this.mKdList = (ExpandableListView) this.findViewById(R.id.unitknow);

		/*
		 * 设置缓存背景色透明
		 */
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		/*
		 * 禁用展开时分组标示
		 */
		mKdList.setGroupIndicator(null);

		this.llGoHome = (ImageView) this.findViewById(R.id.commonreturn);
		this.llGoHome.setOnClickListener(this);
		this.menulayout = (LinearLayout) this
				.findViewById(R.id.Linear_above_toHome);
		this.menulayout.setOnClickListener(this);
		this.mPieceTitleView = (TextView) this.findViewById(R.id.tv_above_title);
		
		mKdCourseDao = new KdCourseDao(this);
		
		

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.Linear_above_toHome:
				// The menu button opens the sliding directory; the return image closes the
				// activity.
				showMenu();
				break;
			
			case R.id.commonreturn:
				finish();
				break;
			
			default:
				break;
		}

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		mIsAnim = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// The event reaches the views first and false is returned every time, so the title logic
		// below only watches gestures and never consumes them; while mIsAnim is set, gestures are
		// skipped entirely.
		super.dispatchTouchEvent(event);
		
		if (mIsAnim)
			return false;
		
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		switch (action)
		{
			// 按下事件
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				lastX = x;
				break;
			
			// 相应滑动事件
			case MotionEvent.ACTION_MOVE:
				float dY = Math.abs(y - lastY);
				float dX = Math.abs(x - lastX);
				boolean down = y > lastY;
				lastY = y;
				lastX = x;
				// A step counts as a vertical swipe when it moves under 8 px sideways and over 8
				// px up or down. For example, from (100, 200) to (103, 185) gives dX 3 and dY 15
				// upward, so with the title shown push_top_in is chosen; a downward step with the
				// title hidden chooses push_top_out, and anything else leaves the state alone.
				Animation anim = null;
				
				// 横向滑动距离很小、向上滑动距离较大且标题未隐藏时
				if (dX < 8.0f && dY > 8.0f
						&& !mIsTitleHide && !down)
				{
					anim = AnimationUtils.loadAnimation(this,
							R.anim.push_top_in);
					anim.setAnimationListener(this);
				}
				// 横向滑动距离很小、向下滑动距离较大且标题已隐藏时
				else if (dX < 8.0f && dY > 8.0f
						&& mIsTitleHide && down)
				{
					anim = AnimationUtils.loadAnimation(this,
							R.anim.push_top_out);
					anim.setAnimationListener(this);
				}
				else
					break;
				
				// Reached only when an animation was chosen: the title state flips and further
				// swipes are ignored until onAnimationEnd clears mIsAnim.
				mIsTitleHide = !mIsTitleHide;
				mIsAnim = true;
				break;
			
			case MotionEvent.ACTION_UP:
				break;
			
			default:
				break;
		}
		return false;
	}

	/**
	 * 跳转到某一小单元
	 * 
	 * @param instrGuid
	 */
	public void jumpPiece(String instrGuid)
	{
		// showContent slides the directory menu away so the page is visible, then the page's own
		// funFromjs function is called with the unit guid wrapped in single quotes.
		this.showContent();
		mWebView.loadUrl("javascript:funFromjs('" + instrGuid + "')");

	}
	
	public class JavaScriptObject
	{
		Context mContxt;
		
		public JavaScriptObject(Context mContxt)
		{
			this.mContxt = mContxt;
		}

		/** 与js交互时用到的方法，在js里直接调用的 **/
		public void fun1FromAndroid(String name)
		{
			// Sets the title bar text to the name the page sends.
			mPieceTitleView.setText(name);
		}

		public void fun2(String name)
		{
			
		}
		
		@JavascriptInterface
		public void openImage(String img)
		{
			
			Intent intent = new Intent();
			intent.putExtra("image", img);

			// The tapped image's src travels in the image extra to ShowWebImageActivity.
			intent.setClass(this.mContxt, ShowWebImageActivity.class);
			this.mContxt.startActivity(intent);
		}

		@JavascriptInterface
		public void openvip()
		{
			Intent intent = new Intent();
			intent.setClass(this.mContxt, ShowVIPActivity.class);
			this.mContxt.startActivity(intent);
		}

		@JavascriptInterface
		public void openExamView(String guid)
		{
			// The argument is guid, paper guid and paper name joined by |, in that order, and
			// needs at least three parts; for a|b|c the exam opens with guid a, paperguid b and
			// papername c.
			String[] sourceStrArray = guid.split("\\|");

			Intent intent = new Intent();
			intent.putExtra("guid", sourceStrArray[0]);
			intent.putExtra("papername", sourceStrArray[2]);
			intent.putExtra("paperguid", sourceStrArray[1]);
			intent.setClass(this.mContxt, ExamViewActivity.class);
			this.mContxt.startActivity(intent);
		}

	}

	class MyPageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{

		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}

		@Override
		public void onPageSelected(int arg0)
		{

		}

	}
	
	/**
	 * 获得知识点课程目录分组信息异步线程
	 * 
	 */
	public class MyTask extends
			AsyncTask<KdCourseDao, String, KdCourseInfoResponse>
	{
		private boolean mUseCache = false;

		public MyTask()
		{
			
		}
		
		public MyTask(boolean ifUseCache)
		{
			mUseCache = ifUseCache;
		}

		@Override
		protected void onPreExecute()
		{
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected KdCourseInfoResponse doInBackground(KdCourseDao... params)
		{
			
			// doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on
			// the main thread and may touch views; a null result from mapperJson is what
			// onPostExecute treats as a failed load.
			KdCourseDao dao = params[0];

			KdCourseInfoResponse subResponse = dao
					.mapperJson(mKnowGuid);

			return subResponse;
		}

		@Override
		protected void onPostExecute(KdCourseInfoResponse result)
		{
			
			super.onPostExecute(result);
			// 是否获取到数据
			if (result != null)
			{
				
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				kdCoursePieceDirectoryAdapter adapter = new kdCoursePieceDirectoryAdapter(
						kdCourseHomeActivity.this, result.getPiecelist());
				mKdList.setAdapter(adapter);
				// Every group is expanded so the whole directory shows without tapping group
				// headers.
				for (int i = 0; i < adapter.getGroupCount(); i++)
				{
						mKdList.expandGroup(i);
				}
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * top菜单动画监听
	 * 
	 */
	class tvOffAnimListener implements AnimationListener
	{
		
		@Override
		public void onAnimationEnd(Animation animation)
		{
			defaultFinish();
		}
		
		@Override
		public void onAnimationRepeat(Animation animation)
		{
			
		}
		
		@Override
		public void onAnimationStart(Animation animation)
		{
			
		}
	}
	
	private class HelloWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A link to any host other than the course host first has the myObj bridge removed, so
			// that page gets no window.myObj; every link is then loaded in this same WebView, and
			// returning true stops the WebView's default handling.
			if (!"www.classroom-host.example".equals(Uri.parse(url).getHost()))
			{
				view.removeJavascriptInterface("myObj");
			}
			view.loadUrl(url);

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			mpd.show();

		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			// The image script is injected after each page finishes because a new page replaces
			// the DOM along with any handlers set on the previous one.
			addImageClickListner();

			mpd.dismiss();
		}

	}

	private void addImageClickListner() {

		// Attaches a click handler to every img element present when the page finished; each tap
		// sends that image's src to openImage on the bridge, while images added to the page later
		// get no handler.
		mWebView.loadUrl("javascript:(function(){"

				+ "var objs = document.getElementsByTagName(\"img\"); "

				+ "for(var i=0;i<objs.length;i++)  " + "{"

				+ "    objs[i].onclick=function()  " + "    {  "

				+ "          window.myObj.openImage(this.src);  " + "    }  "

				+ "}" + "})()");

	}
	
	/**
	 * Assigned in initControl; jumpPiece and addImageClickListner use it, so they must not run
	 * before initControl.
	 */
	public WebView mWebView;
	
}
