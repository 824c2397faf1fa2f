/*
 * Shows one server page, picked by the "guid" extra, in a WebView, with a spinner while each page
 * loads. onCreate reads the guid and builds the dialog, then initControl formats the guid into the
 * page URL and starts the load. HelloWebViewClient shows the spinner when a page starts; when it
 * finishes, it runs script that routes every image tap to the JavaScriptObject bridge, which opens
 * ShowWebImageActivity. The three font buttons highlight the chosen size and call resize functions
 * that the page itself must define.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ShowExamZiliaoActivity extends BaseActivity implements
		View.OnClickListener {
	
	public ImageView	imgBack;
	public WebView		mWebView;
	public ImageView	imgFontLarge;
	public ImageView	imgFontMiddle;
	public ImageView	imgFontSmall;
	public TextView		titleView;
	/**
	 * Set from the "guid" intent extra; if the extra is missing this is null, and String.format
	 * then writes the text "null" into the URL.
	 */
	public String		mArticleGuid	= "";
	private ProgressDialog	mpd;
	private long			mDownID			= 0;
	private String			mType;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showbeikaolayout);

		Intent i = this.getIntent();
		mArticleGuid = i.getStringExtra("guid");

		// The dialog must exist before initControl starts the load, because
		// HelloWebViewClient.onPageStarted calls show() on it.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpd.setMessage("正在玩命加载....");
		initControl();
	}

	private void initControl() {
		titleView = (TextView) findViewById(R.id.commontitle);
		titleView.setText("试题材料");
		imgFontLarge = (ImageView) findViewById(R.id.largefontsize);
		imgFontLarge.setOnClickListener(this);
		imgFontMiddle = (ImageView) findViewById(R.id.middlefontsize);
		imgFontMiddle.setOnClickListener(this);
		imgFontSmall = (ImageView) findViewById(R.id.smallfontsize);
		imgFontSmall.setOnClickListener(this);
		mWebView = (WebView) this.findViewById(R.id.webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		// The white resource set here replaces the transparent color set just above as the view
		// background.
		mWebView.setBackgroundResource(R.color.white);

		mWebView.getSettings().setLoadsImagesAutomatically(true);
		// 设置默认的文字编码
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// 允许WebView使用JavaScript
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script sees this object as window.myObj; on API 17 and later, only methods marked
		// @JavascriptInterface (here openImage) can be called from script.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");

		String url = String.format(
				"http://www.exam-portal.example/evaluation/mobishowziliao.aspx?guid=%s",
				mArticleGuid);
		mWebView.loadUrl(url);

		mWebView.setWebViewClient(new HelloWebViewClient());

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowExamZiliaoActivity.this.finish();
			}
		});

	}

	/**
	 * Gives every img element in the current page an onclick that passes its src to
	 * myObj.openImage. It runs from onPageFinished so the images exist, and it runs again after
	 * every load because a new page has none of these handlers.
	 */
	private void addImageClickListner() {
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.myObj.openImage(this.src);  " + "    }"
				+ "  }" + "})()");
	}

	@Override
	public void onDestroy() {
		// Only a dialog that is still showing needs dismissing before the activity's window goes
		// away.
		if (mpd != null && mpd.isShowing()) {
			mpd.dismiss();
		}
		super.onDestroy();
	}

	public class JavaScriptObject {

		Context	mContxt;

		public JavaScriptObject(Context mContxt) {
			this.mContxt = mContxt;
		}

		public void fun2(String name) {

		}

		public void fun1FromAndroid(String name) {

		}

		@JavascriptInterface
		public void openImage(String img) {
			// The image's src string, usually an absolute URL once the page resolves it, goes to
			// ShowWebImageActivity as the "image" extra.
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(mContxt, ShowWebImageActivity.class);
			mContxt.startActivity(intent);
		}

	}

	@Override
	public void onClick(View v) {
		// Each case shows the tapped button's "_hot" drawable and resets the other two, so one
		// size at a time looks selected. It then calls a function that the loaded page has to
		// supply.
		switch (v.getId()) {
		case R.id.largefontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_up_hot));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_down));
			mWebView.loadUrl("javascript:setLargeFontSize()");
			break;
		case R.id.middlefontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_middle_hot));
			imgFontSmall.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_down));

			mWebView.loadUrl("javascript:setMiddleFontSize()");
			break;

		case R.id.smallfontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(
					R.drawable.font_size_down_hot));
			mWebView.loadUrl("javascript:setSmallFontSize()");
			break;
		}
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// getHost() is null for a URL with no host, which also fails this check and removes
			// the bridge. The removal holds from the next load, and nothing here adds the bridge
			// back.
			if (!"www.exam-portal.example".equals(Uri.parse(url).getHost())) {
				view.removeJavascriptInterface("myObj");
			}
			// Loading the URL here and returning true keeps navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mpd.show();

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The script is injected before the spinner closes, once the page's images are in the
			// DOM.
			addImageClickListner();
			
			mpd.dismiss();
		}

	}

}
