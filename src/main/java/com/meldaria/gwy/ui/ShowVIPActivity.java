/*
 * Shows the VIP plan prices with a description page and sends the user to order confirmation for
 * the chosen plan. onCreate reads the stored login key, binds the views, measures the screen
 * width, then starts MyTask, which fetches a ShowVIPResponse off the main thread through
 * ShowVIPDao using that key. On success, onPostExecute fills the three price labels, keeps the
 * prices in fields that the plan buttons later read, and renders the Base64-encoded description in
 * the WebView. On a null response it shows the failure view instead. Until a fetch succeeds the
 * price fields stay null, so a plan tapped earlier carries a null price.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.ShowVIPDao;
import com.meldaria.gwy.entity.ShowVIPResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CommonUtil;
import com.meldaria.gwy.utils.IntentUtil;

public class ShowVIPActivity extends BaseActivity implements View.OnClickListener {

	public TextView jdPrice;
	public TextView monthPrice;
	public TextView yearPrice;
	public Button jdVIP;
	public Button monthVIP;
	public Button yearVIP;
	public WebView mWebView;
	public ImageView mImageBack;
	public TextView titleView;

	private SharedPreferences share;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	/**
	 * Set only in onPostExecute from the server response; null before that, and passed as the
	 * order price by buyExam.
	 */
	public String mmonthPrice;// 月VIP价格
	public String mjdPrice;// 季VIP价格
	public String myearPrice; // 年VIP价格

	private ShowVIPDao mShowVIPDao;
	/**
	 * Login key read once in onCreate and sent with the VIP request; it is the empty string when
	 * nothing is stored.
	 */
	private String mKey = "";
	/**
	 * Pixel width of the default display, filled by initData and later used to size images in the
	 * HTML.
	 */
	private int screen_width;// 屏幕宽度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showviplayout);
		share = getSharedPreferences(UserLoginUidActivity.SharedName,
				Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		InitControl();
		initData();
		mShowVIPDao = new ShowVIPDao(this);
		// Started after InitControl because execute runs onPreExecute at once on this thread, and
		// that needs loadLayout bound; the dao is the task's single parameter.
		new MyTask().execute(mShowVIPDao);
	}

	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
	}

	protected void InitControl() {
		loadLayout = (LinearLayout) this.findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) this.findViewById(R.id.view_load_fail);
		titleView = (TextView) findViewById(R.id.commontitle);
		titleView.setText("升级VIP");
		monthPrice = (TextView) this.findViewById(R.id.menthprice);
		jdPrice = (TextView) this.findViewById(R.id.jdprice);
		yearPrice = (TextView) this.findViewById(R.id.yearprice);
		monthVIP = (Button) findViewById(R.id.btnmounthvip);
		monthVIP.setOnClickListener(this);
		jdVIP = (Button) this.findViewById(R.id.btnjdvip);
		jdVIP.setOnClickListener(this);
		yearVIP = (Button) this.findViewById(R.id.btnyearvip);
		yearVIP.setOnClickListener(this);
		mImageBack = (ImageView) this.findViewById(R.id.commonreturn);
		mImageBack.setOnClickListener(this);
		mWebView = (WebView) this.findViewById(R.id.webview);

		mWebView.setBackgroundColor(0); // 背景颜色
		mWebView.setBackgroundResource(R.color.detail_bgColor);

		mWebView.getSettings().setLoadsImagesAutomatically(true); // 自动加载图片
		mWebView.getSettings().setDefaultTextEncodingName("utf-8"); // 设置编码格式
	}

	/**
	 * Re-reads the stored key rather than using mKey, so a login finished after this screen opened
	 * is seen. An empty key opens LoginActivity. Otherwise VerifyOrderActivity receives vipType as
	 * both guid and buy, the fixed member label as type, and the price string.
	 */
	public void buyExam(String vipType, String price) {
		SharedPreferences share = getSharedPreferences(
				UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		if (share.getString(UserLoginUidActivity.KEY, "").equals("")) {// 没有登录，先登录userKey
			IntentUtil.start_activity(this, LoginActivity.class);
		} else {// 直接跳到结算界面，完成交易
			Intent intentbuy = new Intent();
			intentbuy.putExtra("guid", vipType);
			intentbuy.putExtra("type", "会员");
			intentbuy.putExtra("buy", vipType);
			intentbuy.putExtra("price", price);
			intentbuy.setClass(this, VerifyOrderActivity.class);
			startActivity(intentbuy);
		}
	}

	@Override
	public void onClick(View v) {
		// Each plan button maps to a fixed code, month 0, jd 1, year 2, paired with the price kept
		// from the last successful fetch.
		switch (v.getId()) {
		case R.id.commonreturn:
			this.defaultFinish();// 返回键
			break;
		case R.id.btnmounthvip:
			buyExam("0", mmonthPrice);
			break;
		case R.id.btnjdvip:
			buyExam("1", mjdPrice);
			break;
		case R.id.btnyearvip:
			buyExam("2", myearPrice);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取vip
	 */
	public class MyTask extends AsyncTask<ShowVIPDao, String, ShowVIPResponse> {
		private boolean mUseCache = false;

		public MyTask() {

		}

		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected ShowVIPResponse doInBackground(ShowVIPDao... params) {
			// Runs on a background thread; whether mapperJson returns null decides the success or
			// failure branch in onPostExecute.
			ShowVIPDao dao = params[0];
			ShowVIPResponse subResponse = dao.mapperJson(mKey);
			return subResponse;
		}

		@Override
		protected void onPostExecute(ShowVIPResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				monthPrice.setText(result.getMonthprice() + "元");
				jdPrice.setText(result.getJdprice() + "元");
				yearPrice.setText(result.getYearprice() + "元");
				mmonthPrice = result.getMonthprice();// 月VIP价格
				mjdPrice = result.getJdprice();// 季VIP价格
				myearPrice = result.getYearprice(); // 年VIP价格
				// The description arrives Base64-encoded. The decoded bytes become a String in the
				// platform default charset. A style block is put in front that sets every img
				// width from screen_width via CommonUtil.px2dip and shifts images 20px left.
				byte[] b = Base64.decode(result.getContent(), Base64.DEFAULT);
				// 将字节数组转换为字符串
				String strContent = new String(b);
				String linkCss = "<style type=\"text/css\">img{width:"
						+ String.valueOf(CommonUtil.px2dip(ShowVIPActivity.this,
								screen_width)) + ";margin-left:-20px;}</style>";
				String content = linkCss + strContent;
				// A base URL is supplied so relative links and images inside the content resolve
				// against it.
				mWebView.loadDataWithBaseURL("http://www.portal.example", content,
						"text/html", "utf-8", null);
			} else {
				// Null response: hide the spinner and show the failure layout, leaving the prices
				// unset.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
