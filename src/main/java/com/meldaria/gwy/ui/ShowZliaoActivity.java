package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

/**
 * 试题材料 of a past paper: extra "content" is the Base64 HTML, shown decoded.
 */
public class ShowZliaoActivity extends BaseActivity implements View.OnClickListener {

	public WebView mWebView;
	public ImageView imgFontLarge;
	public ImageView imgFontMiddle;
	public ImageView imgFontSmall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showbeikaolayout);
		String content = new String(Base64.decode(getIntent().getStringExtra("content"), Base64.DEFAULT));

		((TextView) findViewById(R.id.commontitle)).setText("试题材料");
		findViewById(R.id.commonreturn).setOnClickListener(this);
		imgFontLarge = (ImageView) findViewById(R.id.largefontsize);
		imgFontLarge.setOnClickListener(this);
		imgFontMiddle = (ImageView) findViewById(R.id.middlefontsize);
		imgFontMiddle.setOnClickListener(this);
		imgFontSmall = (ImageView) findViewById(R.id.smallfontsize);
		imgFontSmall.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setBackgroundColor(0);
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				addImageClickListner();
			}
		});
		mWebView.loadDataWithBaseURL("http://www.exam-portal.example", content, "text/html", "utf-8", null);
	}

	private void addImageClickListner() {
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.myObj.openImage(this.src);  " + "    }"
				+ "  }" + "})()");
	}

	public class JavaScriptObject {

		Context mContxt;

		public JavaScriptObject(Context mContxt) {
			this.mContxt = mContxt;
		}

		@JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(mContxt, ShowWebImageActivity.class);
			mContxt.startActivity(intent);
		}
	}

	// The material is local HTML without the page's font functions, so the text zoom is set instead.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.largefontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up_hot));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));
			mWebView.getSettings().setTextZoom(125);
			break;
		case R.id.middlefontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle_hot));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));
			mWebView.getSettings().setTextZoom(100);
			break;
		case R.id.smallfontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down_hot));
			mWebView.getSettings().setTextZoom(85);
			break;
		default:
			break;
		}
	}
}
