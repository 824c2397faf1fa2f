/*
 * Shows one of two server pages in a WebView for the exam type guid held by MyApplication, chosen
 * by the "type" extra. Type "0" and type "1" each get their own title. A spinner shows while each
 * page loads. When the load finishes, the code injects script that routes image taps to the
 * JavaScriptObject bridge, which opens ShowWebImageActivity. If navigation leaves the site's host,
 * the bridge is removed.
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

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ShowMtjgActivity extends BaseActivity {

	public WebView		mWebView;
	private ProgressDialog	 dlDialog;	
	public ImageView	imgBack;
	/**
	 * Callers must pass the "type" extra, since the equals calls in initControl throw on null.
	 * Values other than "0" and "1" keep the layout's own title.
	 */
	public String		mType	= "";
	public TextView		titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showbeikaolayout);

		Intent i = getIntent();
		String type = i.getStringExtra("type");
		mType = type;

		// Built before initControl starts the load, because onPageStarted shows this dialog.
		dlDialog = new ProgressDialog(this);
		dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dlDialog.setMessage("正在玩命加载....");

		initControl();
	}

	@Override
	protected void onDestroy() {
		if (dlDialog != null && dlDialog.isShowing()) {
			dlDialog.dismiss();
		}
		super.onDestroy();
	}

	private void initControl() {
		titleView = (TextView) this.findViewById(R.id.commontitle);
		if (mType.equals("0"))
			titleView.setText("命题结构");
		if (mType.equals("1"))
			titleView.setText("命题趋势预测");

		mWebView = (WebView) this.findViewById(R.id.webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setBackgroundResource(R.color.white);

		mWebView.getSettings().setLoadsImagesAutomatically(true);
		// 设置默认的文字编码
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// 允许WebView使用JavaScript
		mWebView.getSettings().setJavaScriptEnabled(true);

		MyApplication myApp = (MyApplication) getApplication();
		// 注册JS脚本与android程序交互使用的JavaScriptObject对象。
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		// With exam guid G and type "1", the query becomes guid=G&type=1. The guid comes from the
		// application object, not the intent.
		String url = String
				.format("http://www.exam-portal.example/evaluation/mobishowmtjg.aspx?guid=%s&type=%s",
						myApp.getExmaTypeGuid(), mType);
		mWebView.loadUrl(url);

		mWebView.setWebViewClient(new HelloWebViewClient());

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowMtjgActivity.this.finish();
			}
		});

	}

	private void addImageClickListner() {

		// 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.myObj.openImage(this.src);  " + "    }"
				+ "  }" + "})()");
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

		/**
		 * The only bridge method callable from page script; fun2 and fun1FromAndroid lack the
		 * annotation.
		 */
		@JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(mContxt, ShowWebImageActivity.class);
			mContxt.startActivity(intent);
		}

	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL with no host gives null here and also removes the bridge. The removal holds
			// from the next load, and nothing re-adds it.
			if (!"www.exam-portal.example".equals(Uri.parse(url).getHost())) {
				view.removeJavascriptInterface("myObj");
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			dlDialog.show();

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Injecting on every finished page re-attaches the image handlers that a new page
			// lacks.
			addImageClickListner();
			dlDialog.dismiss();
		}

	}

}
