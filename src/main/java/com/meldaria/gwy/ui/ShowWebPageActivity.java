/*
 * Shows either a web address or inline HTML in a WebView, chosen by the "type" extra. With "0",
 * the "url" extra is loaded as an address. Any other value treats that extra as Base64-encoded
 * HTML. That HTML is decoded and prefixed with an asset stylesheet and an img width rule derived
 * from the screen width, then loaded against a fixed base URL. The header links either finish the
 * activity or open AboutActivity.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;

/*
 * 观看web页面：加载网址或Base64编码的正文
 */

public class ShowWebPageActivity extends BaseActivity implements
		View.OnClickListener {
	private WebView mWebView;
	private LinearLayout llGoHome;
	private LinearLayout llAboueMe;
	private int mScreenWidth;

	private String mUrl;
	private String mType; // 0是网页，其他是正文;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showwebpage);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		llAboueMe = (LinearLayout) findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.webpage);
		// Must run before the inline branch below, which reads mScreenWidth.
		initData();
		Intent i = getIntent();
		mUrl = i.getStringExtra("url");
		mType = i.getStringExtra("type");
		// The type extra is required here, since equals is called on it directly.
		if (mType.equals("0")) {
			mWebView.loadUrl(mUrl);
		} else {
			// Inline mode: the "url" extra holds Base64 HTML, decoded to a String with the
			// platform default charset.
			byte[] b = Base64.decode(mUrl, Base64.DEFAULT);
			// 将字节数组转换为字符串
			String strContent = new String(b);
			// Links a stylesheet from the app's assets folder ahead of the decoded content.
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/pygments.css\" type=\"text/css\"/>";
			linkCss = linkCss
					+ "<style type=\"text/css\">img{width:"
					+ String.valueOf(CommonUtil.px2dip(this, mScreenWidth))
					+ ";}</style>";
			final String content = linkCss + strContent;
			mWebView.loadDataWithBaseURL("http://www.portal.example", content,
					"text/html", "utf-8", null);

		}
	}

	private void initData() {
		// 获取屏幕的长宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.imageview_above_more: // 关于觅历
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
	}
}
