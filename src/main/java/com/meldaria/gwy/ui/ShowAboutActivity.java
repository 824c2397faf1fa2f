/*
 * Shows a content page chosen by the "type" intent extra. A background task asks AboutDao for it,
 * decodes the Base64 content to HTML, adds a style that sets image width from the screen width,
 * and renders the result in a WebView. A loading panel shows during the request, and a failure
 * panel shows when the result is null.
 */
package com.meldaria.gwy.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.AboutDao;
import com.meldaria.gwy.entity.AboutResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;

public class ShowAboutActivity extends BaseActivity {
	private String mAboutType;
	private AboutDao aboutDao;

	private ImageView imgGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	
	public WebView mWebView;
	private int screen_width;
	private TextView mTitleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showabout);
		// Must run before the task starts, because onPostExecute builds the image style from
		// screen_width.
		initData();
		initControl();
		// Read before execute, because doInBackground reads this field on the worker thread.
		mAboutType = getIntent().getStringExtra("type");

		aboutDao = new AboutDao(ShowAboutActivity.this);
		MyTask task = new MyTask();
		task.execute(aboutDao);
	}

	private void initData() {

		// 获取手机屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;

	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView) findViewById(R.id.textview_details_title);
		mWebView = (WebView) findViewById(R.id.webpage);
		mWebView.setBackgroundColor(Color.TRANSPARENT); 
		
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");

		imgGoHome = (ImageView) findViewById(R.id.about_imageview_gohome);
		imgGoHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Fetches the page for mAboutType. Neither constructor stores anything, so both behave the
	 * same.
	 */
	public class MyTask extends AsyncTask<AboutDao, String, AboutResponse> {
		public MyTask() {
		}

		public MyTask(boolean useCache) {
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected AboutResponse doInBackground(AboutDao... params) {
			AboutDao dao = params[0];
			AboutResponse subResponse = dao.mapperJson(
					mAboutType);
			return subResponse;
		}

		@Override
		protected void onPostExecute(AboutResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				String strcontent = result.getContent();
				// The content arrives Base64-encoded. new String(b) decodes the bytes with the
				// platform default charset, which is UTF-8 on Android.
				byte[] b = Base64.decode(strcontent, Base64.DEFAULT);
				String strContent = new String(b);
				// Image width comes from the screen width in pixels, converted by
				// CommonUtil.px2dip. Images are also shifted left by 20px.
				String linkCss ="<style type=\"text/css\">img{width:"+String.valueOf(CommonUtil.px2dip(ShowAboutActivity.this, screen_width))+";margin-left:-20px;}</style>";
				String content = linkCss + strContent;
				// With this base URL, relative links and image paths in the HTML resolve against
				// that host. The null history URL adds no history entry.
				mWebView.loadDataWithBaseURL("http://www.exam-portal.example", content, "text/html", "utf-8",
			 null);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}

}
