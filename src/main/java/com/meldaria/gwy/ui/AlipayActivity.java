/*
 * Pays one item through Alipay, with the item identified by the "guid" intent extra. On creation
 * AlipayTask fetches the order details, an app id and a signing key from the server, shows them,
 * and starts payV2 at once. payV2 signs the order and runs the blocking Alipay SDK call on a new
 * thread, whose result map comes back through mHandler on the UI thread. A status of "9000" sets
 * mbPay and runs PaySucessTask to report the payment to the server; from then on the pay button
 * opens SpecailInfoActivity instead of paying again.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.meldaria.gwy.R;
import com.meldaria.gwy.alipay.OrderInfoUtil2_0;
import com.meldaria.gwy.alipay.PayResult;
import com.meldaria.gwy.biz.AlipayRSADao;
import com.meldaria.gwy.biz.AlipaySucessDao;
import com.meldaria.gwy.entity.AlipayRSAResponse;
import com.meldaria.gwy.entity.AlipaySucessResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.Map;

public class AlipayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * mappID and mRsa are set only when AlipayTask gets a status "1" reply; payV2 reads both, so
	 * it relies on that reply having arrived first.
	 */
	private String mstrGuid, mCourseName, mappID, mRsa;
	/**
	 * mbPay picks what the pay button does: false pays again, true opens the item. It is set from
	 * the SDK status alone, before the server has answered PaySucessTask.
	 */
	private boolean mbPay = false;
	private String mUserKey = "";
	private CircleImageView mHeadImageView;
	private TextView mTitleView, mUserNameView, mAccountView, mOrderNumView,
			mOrderStatusView, mOrderAccountView;
	private ImageView llGoHome;
	private Button bn_refresh;
	private Button mPayButton;

	private LinearLayout loadLayout, loadFaillayout;
	private AlipayRSADao mAlipayDao;
	private AlipaySucessDao mAlipaySucessDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ailpaylayout);
		// InitControl has to run before the task starts, because the task's callbacks use
		// loadLayout and it is passed the DAO that InitControl creates.
		InitControl();
		// net data
		new AlipayTask().execute(mAlipayDao);

	}

	/**
	 * initialize the controls
	 */
	protected void InitControl() {
		// guid keys both server calls and is handed on to SpecailInfoActivity; title becomes the
		// second argument when the order map is built.
		Intent i = getIntent();
		mstrGuid = i.getStringExtra("guid");
		mCourseName = i.getStringExtra("title");
		// 初始化
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		mHeadImageView = (CircleImageView) findViewById(R.id.details_imageview_head);
		mUserNameView = (TextView) findViewById(R.id.details_textview_name);
		mAccountView = (TextView) findViewById(R.id.details_textview_account);
		mOrderNumView = (TextView) findViewById(R.id.ordernumber);
		mOrderStatusView = (TextView) findViewById(R.id.orderstatus);
		mOrderAccountView = (TextView) findViewById(R.id.orderaccount);

		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("支付订单");
		mPayButton = (Button) findViewById(R.id.coursebuybtn);
		mPayButton.setOnClickListener(this);

		llGoHome = (ImageView) findViewById(R.id.commonreturn);
		llGoHome.setOnClickListener(this);

		// Mode 0 is MODE_PRIVATE; when nobody is logged in the empty string becomes mUserKey and
		// is sent with both server calls.
		SharedPreferences share = getSharedPreferences(
				UserLoginUidActivity.SharedName, 0);
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		mUserKey = Key;
		mAlipayDao = new AlipayRSADao(this);
		mAlipaySucessDao = new AlipaySucessDao(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.coursebuybtn:
			if (!mbPay) {
				payV2();
			} else {
				intent = new Intent();
				intent.setClass(this, SpecailInfoActivity.class);
				intent.putExtra("guid", mstrGuid);
				intent.putExtra("buy", "1");
				startActivity(intent);
			}
			break;
		case R.id.commonreturn:
			finish();
			break;
		}
	}

	/**
	 * 发起支付宝支付
	 */

	public void payV2() {

		// The amount is read back from mOrderAccountView, which AlipayTask filled from the
		// server's order account, so that view's text is what gets signed.
		Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(
				mappID, mCourseName, mOrderAccountView.getText().toString());
		String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
		String sign = OrderInfoUtil2_0.getSign(params, mRsa);
		final String orderInfo = orderParam + "&" + sign;

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// PayTask.payV2 does not return until the Alipay flow finishes, which is why it
				// runs on its own thread rather than the UI thread.
				PayTask alipay = new PayTask(AlipayActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());

				// Views may not be touched from this worker thread, so the result map is posted to
				// mHandler tagged what = 1.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * This Handler is created while the activity is built on the main thread, so handleMessage
	 * runs there and may update views and start AsyncTasks.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				// The value getResult returns is discarded; only the status string decides the
				// branch.
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					mbPay = true;
					new PaySucessTask().execute(mAlipaySucessDao);
				} else {
					Toast.makeText(AlipayActivity.this, "支付失败",
							Toast.LENGTH_SHORT).show();
					mPayButton.setText("重新支付");
					mbPay = false;
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付操作
	 */

	public class AlipayTask extends
			AsyncTask<AlipayRSADao, String, AlipayRSAResponse> {
		private boolean mUseCache = false;

		public AlipayTask() {
			mUseCache = false;
		}

		public AlipayTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected AlipayRSAResponse doInBackground(AlipayRSADao... params) {
			AlipayRSADao dao = params[0];
			// Runs on a worker thread; a null response is shown as the load-fail view in
			// onPostExecute.
			AlipayRSAResponse subResponse = dao.mapperJson("a1l2pay3",
					mstrGuid, mUserKey);
			return subResponse;
		}

		@Override
		protected void onPostExecute(AlipayRSAResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Only status "1" fills the views and starts payment straight away; any other
				// status hides the loading view and leaves the fields unfilled and mappID and mRsa
				// unset.
				if (result.getStatus().equals("1")) {
					mappID = result.getAppid();
					mRsa = result.getRsa();
					imageLoader.displayImage(result.getHeadimg(),
							mHeadImageView, options, null);
					mUserNameView.setText(result.getUsername());
					mAccountView.setText("普通帐号");
					mOrderNumView.setText(result.getOrdernum());
					mOrderStatusView.setText(result.getOrderstatus());
					mOrderAccountView.setText(result.getOrderaccount());
					//进入支付宝支付
					payV2();
				}
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public class PaySucessTask extends
			AsyncTask<AlipaySucessDao, String, AlipaySucessResponse> {
		private boolean mUseCache = false;

		public PaySucessTask() {
			mUseCache = false;
		}

		public PaySucessTask(boolean useCache) {
			mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected AlipaySucessResponse doInBackground(
				AlipaySucessDao... params) {
			AlipaySucessDao dao = params[0];
			// Reports the payment to the server for this guid and user key; this task is only
			// started after the SDK reported "9000".
			AlipaySucessResponse subResponse = dao.mapperJson("paymentmili",
					mstrGuid, mUserKey);
			return subResponse;
		}

		@Override
		protected void onPostExecute(AlipaySucessResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// mbPay, already true, is not touched in either branch, so after a server reply
				// the button opens the item whichever label it shows.
				if (result.getStatus().equals("1")) {
					mOrderStatusView.setText(result.getMessage());
					mPayButton.setText("进入专栏");

				} else {
					mOrderStatusView.setText(result.getMessage());
					mPayButton.setText("重新支付");
				}
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
