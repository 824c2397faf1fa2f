/*
 * Loads one article by its "guid" extra and shows its Base64-encoded HTML body in a WebView.
 * onCreate reads the extras, creates ShowArticleDao and measures the screen. initControl then
 * binds the views and starts MyTask. The task switches the screen among three states: loading view
 * only, WebView with the content, or failure view. The failure view has a refresh button that
 * starts a fresh MyTask. doInBackground keeps the full response in responseEntity and passes only
 * its content on.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ShowArticleDao;
import com.meldaria.gwy.entity.DetailResponseEntity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;

/*
 * 查看正文
 */
public class ShowXtArticle extends BaseActivity implements View.OnClickListener {

	private ShowArticleDao detailDao;
	/**
	 * Written on the background thread by doInBackground; holds the last full article response, or
	 * null if the fetch failed.
	 */
	private DetailResponseEntity responseEntity;
	private String mTitle = "";
	private String mGuid = "";

	/* 底部view */
	private RelativeLayout bed;
	private RelativeLayout good;
	private RelativeLayout collect;
	private RelativeLayout share; // 分享
	private Button discuss; // 评论

	// 加载界面相关内容
	private LinearLayout loadLayout;
	private LinearLayout failLayout;
	private Button bn_refresh;
	private WebView mWebView;
	// 解析正文
	static final String mimeType = "text/html";
	static final String encoding = "utf-8";
	/**
	 * Pixel width of the default display, set by initData and used for the img width rule.
	 */
	private int screen_width;// 屏幕宽度

	private LinearLayout imgGoHome;// 返回主页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showarticle);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		// The "title" extra is stored in mTitle, but the article request uses only mGuid and
		// mUseCache.
		mTitle = i.getStringExtra("title");
		detailDao = new ShowArticleDao(this);
		initData();
		initControl();

	}

	private void initData() {
		// 获取屏幕的长宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;

	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.detail_webView);
		mWebView.setBackgroundColor(Color.TRANSPARENT); // 背景颜色
		mWebView.setBackgroundResource(R.color.detail_bgColor);
		mWebView.getSettings().setLoadsImagesAutomatically(true); // 自动加载图片
		mWebView.getSettings().setDefaultTextEncodingName("utf-8"); // 设置编码格式

		/* 返回主页面图标 */
		imgGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		imgGoHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 更新数据
		MyTask mTask = new MyTask();
		mTask.execute();

	}

	/**
	 * Takes no input parameters; the result is the Base64 article body, or null when no response
	 * came back.
	 */
	class MyTask extends AsyncTask<String, Integer, String> {

		/**
		 * False for the no-argument constructor used in both places this task is started.
		 */
		private boolean mUseCache = false;

		public MyTask() {

		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		/*
		 * 首先建立一个异步任务，首先要调用内部的doInBackground完成任务，随后返回一个consequence
		 * onPostExecute方法用来解析这个内容并显示。
		 */

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each run begins in the loading state, hiding any earlier failure view or content.
			loadLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
			mWebView.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Passes mUseCache and mGuid to the dao; a null entity becomes a null result, which
			// selects the failure branch.
			responseEntity = detailDao.mapperArticleJson(mUseCache, mGuid);
			return (responseEntity != null) ? responseEntity.getContent()
					: null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.GONE);
				mWebView.setVisibility(View.VISIBLE);
				// Switches the WebView to a white background once content is shown.
				mWebView.setBackgroundResource(R.color.white);
				// Decodes the Base64 body, then puts in front an img rule with its width from
				// screen_width via px2dip and a 20px left shift. The result is loaded with a fixed
				// base URL as utf-8 HTML.
				byte[] b = Base64.decode(result, Base64.DEFAULT);
				// 将字节数组转换为字符串
				String strContent = new String(b);
				String linkCss = "<style type=\"text/css\">img{width:"
						+ String.valueOf(CommonUtil.px2dip(ShowXtArticle.this,
								screen_width)) + ";margin-left:-20px;}</style>";
				String content = linkCss + strContent;
				mWebView.loadDataWithBaseURL("http://www.portal.example", content,
						"text/html", "utf-8", null);
			} else {
				// Failure state: only the failure layout with its refresh button stays visible.
				loadLayout.setVisibility(View.GONE);
				mWebView.setVisibility(View.GONE);
				failLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		int viewID = view.getId();
		switch (viewID) {
		case R.id.bn_refresh: // 加载失败

			// A new task each time, because an AsyncTask instance can be executed only once.
			MyTask mTask = new MyTask();
			mTask.execute();
			// 刷新

			break;
		default:
			break;
		}

	}

}
