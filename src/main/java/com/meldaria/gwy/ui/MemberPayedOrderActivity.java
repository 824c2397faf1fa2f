/*
 * Lists a member's paid orders. InitControl reads the stored key, binds an initially empty
 * mOrderList to a MemberpayedOrderAdapter and creates the MemberCourseDao. onCreate then starts
 * MyTask, which shows the loading view and has the DAO fetch and map the response on a background
 * thread. On the UI thread the task fills the header, appends the orders to the shared list and
 * notifies the adapter. A null response shows the failure view, whose refresh button runs MyTask
 * again.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.MemberpayedOrderAdapter;
import com.meldaria.gwy.biz.MemberCourseDao;
import com.meldaria.gwy.entity.MemberCourseInfo;
import com.meldaria.gwy.entity.MemberCourseResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberPayedOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView imgBack;
	private LinearLayout llAboueMe;
	private Handler mHandler;
	private ProgressDialog mpd;
	private Button bn_refresh;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private TextView mTitleView;
	private CircleImageView mHeadimgView;
	private TextView mUserNameView, mVipView;
	private MemberpayedOrderAdapter mOrderAdapter;
	public List<MemberCourseInfo> mOrderList;
	public MemberCourseDao mMemberCourseDao;
	private SharedPreferences share;
	private String mKey;
	private String mHeadImg;
	private String mUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymemberorder);
		// InitControl has to come before the task starts, because MyTask uses mMemberCourseDao,
		// mKey and the views that InitControl assigns.
		InitControl();
		new MyTask().execute(mMemberCourseDao);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0x111) {
					mpd.hide();
				}
				if (msg.what == 0x222) {
					mOrderAdapter.notifyDataSetChanged();
				}
			}
		};
		// The dialog is created after the task starts and is dismissed in onDestroy.
		mpd = new ProgressDialog(this);
		mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	private void InitControl() {
		mListView = (ListView) findViewById(R.id.home_news_top);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);

		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mVipView = (TextView) findViewById(R.id.useraccount);

		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("我的已支付订单");

		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");

		// The list is shared with the adapter and is filled in place by onPostExecute, so the
		// adapter is never replaced. Rows appear after notifyDataSetChanged.
		mOrderList = new ArrayList<MemberCourseInfo>();
		mOrderAdapter = new MemberpayedOrderAdapter(this,
				mOrderList);
		mListView.setAdapter(mOrderAdapter);
		mMemberCourseDao = new MemberCourseDao(this);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.commonreturn:
			this.finish();
			break;
		case R.id.bn_refresh:
			// Each refresh appends the fetched orders to mOrderList without clearing it
			// first, so repeated refreshes add the same rows again.
			new MyTask().execute(mMemberCourseDao);
			break;
		}

	}

	public void onDestroy() {
		super.onDestroy();
		mpd.dismiss();
	}

	/**
	 * 执行网络数据刷新任务
	 */
	public class MyTask extends
			AsyncTask<MemberCourseDao, String, MemberCourseResponse> {
		private boolean mUseCache = false;

		public MyTask() {
		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before each fetch, on the first load and on every refresh.
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected MemberCourseResponse doInBackground(MemberCourseDao... params) {
			MemberCourseDao dao = params[0];
			// The DAO receives the key and the URL template separately. The template has one %s
			// placeholder.
			String strJsonUrlTemp = "https://www.examprep.example/service/getmemberpayedorder.aspx?key=%s";
			MemberCourseResponse subResponse = dao.mapperJson(mKey,
					strJsonUrlTemp);
			return subResponse;
		}

		/**
		 * A null response is treated as failure. Any non-null response hides both status views and
		 * fills the header, whether or not it has orders.
		 */
		@Override
		protected void onPostExecute(MemberCourseResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Only a non-empty course list makes the list visible and appends rows.
				if (result.getCourselist().size() > 0) {
					mHeadImg = result.getHeadimg();
					mUserName = result.getUsername();
					ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,
							MemberPayedOrderActivity.this, new myImageCallBack(),
							true);
					mUserNameView.setText(mUserName);
					mVipView.setText(result.getVip());
					mListView.setVisibility(View.VISIBLE);
					mOrderList.addAll(result.getCourselist());
					mOrderAdapter.notifyDataSetChanged();
				} else {
					mHeadImg = result.getHeadimg();
					mUserName = result.getUsername();
					ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,
							MemberPayedOrderActivity.this, new myImageCallBack(),
							true);
					mUserNameView.setText(mUserName);
					mVipView.setText(result.getVip());
					// With no orders the list is hidden, but rows appended by earlier loads stay
					// in mOrderList.
					mListView.setVisibility(View.GONE);
				}

			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Puts the avatar bitmap delivered by ImageUtil into the header image view.
	 */
	class myImageCallBack implements ImageUtil.ImageCallback {

		public void loadImage(Bitmap bitmap, String imagePath) {

			mHeadimgView.setImageBitmap(bitmap);

		}

	}
}
