/*
 * Confirms a charge before payment. It takes the amount passed by the charge screen and the stored
 * login key, then asks the DAO in a background task for an order. It shows the returned order
 * number and amount. The pay button hands the displayed order number to the Alipay screen, and the
 * refresh button reruns the same task.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.VerifyChargeDao;
import com.meldaria.gwy.entity.VerifyOrderResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class VerifyChargeActivity extends BaseActivity implements
		OnClickListener {

	private LinearLayout llGoHome;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	/**
	 * Created in InitControl and passed to each MyTask as its only parameter.
	 */
	private VerifyChargeDao mVerifyOrderDao;
	private TextView mOrderNumView;
	private TextView mAccountView;
	private Button mPayBtn;
	private TextView mCourseNameView;
   private String mstrAccount;

	private String mUserKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verifycharge);
		// InitControl must run first, because it creates the DAO handed to the task and sets the
		// key and amount that the task reads.
		InitControl();
		new MyTask().execute(mVerifyOrderDao);
	}

	protected void InitControl() {
		Intent i=getIntent();
		// The amount arrives under the account extra, as UserChargeActivity sends it.
		mstrAccount=i.getStringExtra("account");

		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		mPayBtn = (Button) findViewById(R.id.alipaybtn);
		mPayBtn.setOnClickListener(this);

		mOrderNumView = (TextView) findViewById(R.id.ordernumber);
		mAccountView = (TextView) findViewById(R.id.orderaccount);
		

		SharedPreferences share = getSharedPreferences(
				UserLoginUidActivity.SharedName, 0);
		// An empty string is used when no key is stored.
		String Key = share.getString(UserLoginUidActivity.KEY, "");
		mUserKey=Key;
		mVerifyOrderDao = new VerifyChargeDao(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			defaultFinish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mVerifyOrderDao);
			break;
		case R.id.alipaybtn:

			Intent intent = new Intent();
			intent.setClass(this, AlipayChargeActivity.class);
			// The order number is read from the view, so it is the one shown by the last
			// successful load.
			intent.putExtra("ordernum", mOrderNumView.getText());
			// The account extra here is a fixed label, not the charge amount.
			intent.putExtra("account", "账户充值");

			startActivity(intent);

			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the order off the main thread, taking the DAO from the first execute argument.
	 */
	public class MyTask extends
			AsyncTask<VerifyChargeDao, String, VerifyOrderResponse> {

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
		protected VerifyOrderResponse doInBackground(
				VerifyChargeDao... params) {

			
			VerifyChargeDao dao = params[0];
			// Runs on the background thread and reads the key and amount fields that InitControl
			// set.
			VerifyOrderResponse	subResponse = dao.mapperJson(mUserKey,mstrAccount);

			return subResponse;
		}

		@Override
		protected void onPostExecute(VerifyOrderResponse result) {
			super.onPostExecute(result);
			
			
			// A null result from the DAO is treated as a failed load and shows the failure layout.
			if (result != null) {


					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);

					// The amount shown comes from the DAO result rather than from the extra passed
					// in.
					mOrderNumView.setText(result.getOrdernum());
					mAccountView.setText(result.getAccount());

					

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
