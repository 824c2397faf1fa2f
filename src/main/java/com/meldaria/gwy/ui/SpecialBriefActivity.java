/*
 * Shows a column's brief page in a WebView and sets up its try and buy buttons. The page URL is
 * built from the intent's guid and the user key stored in shared preferences. While the page
 * loads, MyTask asks SpecialBriefDao for the purchase state and price, which set the buy button's
 * label and mBuy. mBuy then decides what a buy click does. One ProgressDialog is shared:
 * HelloWebViewClient shows it when a page starts and hides it when the page finishes, and
 * onDestroy dismisses it.
 */
package com.meldaria.gwy.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.SpecialBriefDao;
import com.meldaria.gwy.entity.SpecialBriefResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

public class SpecialBriefActivity extends BaseActivity{
	
	public WebView mWebView;	
	/**
	 * Taken from the "guid" extra; it goes into the page URL, the DAO request and every screen
	 * opened from here.
	 */
	public String mSpecialGuid = "";
	public SpecialBriefDao mSpecialBriefDao;	
	public Button tryButton,buyButton;
	public ImageView imgBack;
	private ProgressDialog mpd;
	SharedPreferences share;
	/**
	 * The stored user key, or "" when nobody is logged in; both the web page and the DAO receive
	 * it.
	 */
	private String mKey="";
	/**
	 * Stays "" until MyTask delivers a result. Only "0" counts as not bought, so until then a buy
	 * click takes the "open column" path.
	 */
	private String mBuy = "";
	private String  mSpecialName ="";
	public TextView titleView; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialbrieflayout);
		
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Activity.MODE_PRIVATE);
		mKey = share
				.getString(UserLoginUidActivity.KEY, "");
		Intent i = getIntent();
		mSpecialGuid = i.getStringExtra("guid");
		mSpecialName =  i.getStringExtra("name");
		
		// Built before initControl starts the page load, because the page callbacks call show and
		// hide on it.
		mpd = new ProgressDialog(this);
		 mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 mpd.setMessage("正在玩命加载....");
		initControl();
		mSpecialBriefDao = new SpecialBriefDao(this);
		// Runs alongside the page load; its result only changes mBuy and the buy button text.
		new MyTask().execute(mSpecialBriefDao);
	}
	
	private void initControl(){
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Activity.MODE_PRIVATE);
		mKey = share
				.getString(UserLoginUidActivity.KEY, "");
		titleView = (TextView) findViewById(R.id.commontitle);
		titleView.setText("专栏-"+mSpecialName);

		mWebView = (WebView) findViewById(R.id.detail_webView);

		mWebView.setBackgroundColor(0); // 设置背景色
		mWebView.setBackgroundResource(R.color.white);

		mWebView.getSettings().setLoadsImagesAutomatically(true); // 设置可以自动加载图片
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// 设置编码格式
		mWebView.getSettings().setJavaScriptEnabled(true);
		// With no stored key the uid parameter is empty, so the page is requested for an anonymous
		// visitor.
		String url = String.format(
				"http://www.exam-portal.example/evaluation/showspecailbrief.aspx?guid=%s&uid=%s",
				mSpecialGuid,mKey);
		mWebView.loadUrl(url);
		// Set right after loadUrl; the page callbacks arrive asynchronously, so this client still
		// receives them for the first page.
		mWebView.setWebViewClient(new HelloWebViewClient());

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SpecialBriefActivity.this.finish();
			}
		});
		
		tryButton= (Button)findViewById(R.id.specialshidu);
		tryButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SpecialBriefActivity.this, SpecailInfoActivity.class);
				intent.putExtra("guid", mSpecialGuid);
				// Buy flag "0" asks SpecailInfoActivity for the trial view.
				intent.putExtra("buy", "0");
				startActivity(intent);
			}
		});
		buyButton = (Button)findViewById(R.id.specialbuy);
		buyButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// With mBuy "0" and no key the user is sent to login; with a key, buyExam starts
				// checkout. Any other value, such as "1" or the initial "", opens the column with
				// buy "1".
				if(mBuy.equals("0")){
					if(mKey.equals("")){
						Intent intent = new Intent();
						intent.setClass(SpecialBriefActivity.this, LoginActivity.class);
						startActivity(intent);
					}else{
					    buyExam(mSpecialGuid);
					}
					
				}else{
					Intent intent = new Intent();
					intent.setClass(SpecialBriefActivity.this, SpecailInfoActivity.class);
					intent.putExtra("guid", mSpecialGuid);
					intent.putExtra("buy", "1");
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Reads the key from preferences again rather than using mKey, so a login made after this
	 * screen opened is seen here. It then passes the guid and a type label to VerifyOrderActivity.
	 */
	public void buyExam(String instrGuid) {
		SharedPreferences share = getSharedPreferences(
				UserLoginUidActivity.SharedName, Activity.MODE_PRIVATE);
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		if (Key.equals("")) {
			IntentUtil.start_activity(this, LoginActivity.class);
		} else {
			Intent intentbuy = new Intent();
			intentbuy.putExtra("guid", instrGuid);
			intentbuy.putExtra("type", "专栏");
			intentbuy.setClass(this, VerifyOrderActivity.class);
			startActivity(intentbuy);
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mpd != null) {
			mpd.dismiss();
		}
		super.onDestroy();
	}
	
	private class HelloWebViewClient extends WebViewClient {
		
		/**
		 * Loading the link in this same view and returning true keeps navigation inside the app
		 * instead of handing it to an external browser.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			super.onPageStarted(view, url, favicon);
			// Fires for every page start, including links followed inside the view, so the dialog
			// reappears on each navigation.
			mpd.show();
		}
		
		@Override
	    public void onPageFinished(WebView view, String url){
			super.onPageFinished(view, url);
			mpd.hide();
		}
	}
	/**
	 * Fetches the brief's purchase data off the UI thread and applies it to the buy button on the
	 * UI thread.
	 */
	public class MyTask extends AsyncTask<SpecialBriefDao, String, SpecialBriefResponse> {
		private boolean mUseCache;
		public MyTask() {
			mUseCache = false;
		}
		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected SpecialBriefResponse doInBackground(SpecialBriefDao... params) {
			SpecialBriefDao dao = params[0];

			// Uses the same key and guid as the page URL; a null response leaves mBuy and the
			// label unchanged.
			SpecialBriefResponse subResponse = dao.mapperJson(mKey,
					mSpecialGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(SpecialBriefResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				mBuy = result.getIsbuy();
				// "0" shows the subscription price; any other value labels the button as entering
				// the column.
				if(result.getIsbuy().equals("0")){
				    buyButton.setText("订阅：¥"+result.getPrice()+"元");
				}else{
					buyButton.setText("进入专栏");
				}
			}
		}
	}
}
