/*
 * Builds the shared reader screen around a WebView and loads one server page into it. Subclasses
 * call showPage, or call initPage and load content themselves, from onCreate after super.onCreate;
 * until then mWebView and the font buttons are null. A spinner dialog shows while a page loads.
 * When the page finishes, an injected script makes every img call back into JavaScriptObject,
 * which opens ShowWebImageActivity. The three font buttons switch their highlighted drawables and
 * call fontSize, which subclasses may override.
 */
package com.meldaria.gwy.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.ShowWebImageActivity;

/**
 * A page of the server read in a WebView (showbeikaolayout): title bar, font-size buttons, image taps → ShowWebImageActivity.
 */
public class BaseReaderActivity extends BaseActivity implements View.OnClickListener {

	public WebView mWebView;
	public ImageView imgFontLarge;
	public ImageView imgFontMiddle;
	public ImageView imgFontSmall;
	private ProgressDialog mpd;

	/**
	 * initPage must run first, because it sets the layout and creates mWebView.
	 */
	protected void showPage(String title, String url) {
		initPage(title);
		mWebView.loadUrl(url);
	}

	protected void initPage(String title) {
		setContentView(R.layout.showbeikaolayout);
		// Created before the WebViewClient is attached, since onPageStarted shows this dialog.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpd.setMessage("正在玩命加载....");

		((TextView) findViewById(R.id.commontitle)).setText(title);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		imgFontLarge = (ImageView) findViewById(R.id.largefontsize);
		imgFontLarge.setOnClickListener(this);
		imgFontMiddle = (ImageView) findViewById(R.id.middlefontsize);
		imgFontMiddle.setOnClickListener(this);
		imgFontSmall = (ImageView) findViewById(R.id.smallfontsize);
		imgFontSmall.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setBackgroundResource(R.color.white);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches openImage as window.myObj, and the injected click script depends on
		// this exact name.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		mWebView.setWebViewClient(new HelloWebViewClient());
	}

	// size is Large, Middle or Small: the page's own font function; zoom is the matching text zoom
	protected void fontSize(String size, int zoom) {
		// For size "Large" this runs setLargeFontSize() inside the page. A page that lacks the
		// function stays as it is; zoom is not used here.
		mWebView.loadUrl("javascript:set" + size + "FontSize()");
	}

	/**
	 * Runs after every finished page, so the images of each newly loaded page get the handler.
	 * Running it again replaces each image's earlier onclick.
	 */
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

		/**
		 * Called from page script on a WebView thread other than the main one. It only builds an
		 * Intent carrying the image URL and starts it.
		 */
		@JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(mContxt, ShowWebImageActivity.class);
			mContxt.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.largefontsize:
			// Each case marks its own button as hot and resets the other two, so exactly one
			// button appears selected.
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up_hot));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));
			// 125, 100 and 85 are the text-zoom percentages paired with the page's Large, Middle
			// and Small functions.
			fontSize("Large", 125);
			break;
		case R.id.middlefontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle_hot));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down));
			fontSize("Middle", 100);
			break;
		case R.id.smallfontsize:
			imgFontLarge.setImageDrawable(getResources().getDrawable(R.drawable.font_size_up));
			imgFontMiddle.setImageDrawable(getResources().getDrawable(R.drawable.font_size_middle));
			imgFontSmall.setImageDrawable(getResources().getDrawable(R.drawable.font_size_down_hot));
			fontSize("Small", 85);
			break;
		default:
			break;
		}
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A link to any host other than the portal removes myObj before loading. The interface
			// is not added back, so it stays removed for the rest of this screen.
			if (!"www.exam-portal.example".equals(Uri.parse(url).getHost())) {
				view.removeJavascriptInterface("myObj");
			}
			view.loadUrl(url);
			// Loading the URL here and returning true keeps every link inside this WebView rather
			// than handing it to another app.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shown at every page start, including redirects, and dismissed in onPageFinished.
			mpd.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			addImageClickListner();
			mpd.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that may still be visible when the activity is destroyed; mpd is null
		// if initPage never ran.
		if (mpd != null)
			mpd.dismiss();
	}
}
