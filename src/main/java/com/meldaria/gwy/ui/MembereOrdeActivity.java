/*
 * Shows the signed-in user's pending-payment orders, with the user's head image, name and VIP text
 * above the list. Loading runs in two ways: MyTask fills the screen at start or on the refresh
 * button, and onReferash reloads the list after a delete. deleteOrder and onReferash run on plain
 * threads and report back to mHandler with the codes 273, 274 and 546. The handler, and the dialog
 * it hides, are built in onCreate before any delete can be requested. mOrderList is the list
 * object the adapter holds, so every update changes it in place and then notifies the adapter.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.meldaria.gwy.adapter.MemberOrderAdapter;
import com.meldaria.gwy.biz.DeleteOrderDao;
import com.meldaria.gwy.biz.MemberCourseDao;
import com.meldaria.gwy.entity.MemberCourseInfo;
import com.meldaria.gwy.entity.MemberCourseResponse;
import com.meldaria.gwy.entity.ResultResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MembereOrdeActivity extends BaseActivity implements View.OnClickListener{

	public ListView mListView;
	private ImageView imgBack;
	private TextView mTitleView;
	
	private CircleImageView mHeadimgView;
	private TextView mUserNameView;
	private TextView mVipView;
	private LinearLayout llAboueMe;
	private SharedPreferences share;
		
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	
	public List<MemberCourseInfo> mOrderList;
	private MemberOrderAdapter mOrderAdapter;
			
	public MemberCourseDao mMemberCourseDao;
	/**
	 * Built on the main thread in onCreate, so messages sent from worker threads run handleMessage
	 * on the UI thread, where touching views is allowed.
	 */
	private Handler mHandler;
	private ProgressDialog mpd;
	private String mKey;
	private String mHeadImg;
	private String mUserName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymemberorder);

		// Must run before MyTask starts, because the task and its callbacks use the views, mKey
		// and mMemberCourseDao set up there.
		InitControl();
		new MyTask().execute(mMemberCourseDao);
		
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// order deleted: reload the list
				if (msg.what == 273) {
					mpd.hide();
					onReferash();
				}
				// order delete failed
				if (msg.what == 274) {
					mpd.hide();
				}
				// list reloaded
				if (msg.what == 546) {
					// Removing the list from itself empties it, so a reload replaces the rows
					// instead of adding to them. Working in place keeps the adapter on the same
					// list object.
					mOrderList.removeAll(mOrderList);
					mOrderList.addAll((List<MemberCourseInfo>) msg.obj);
					mOrderAdapter.notifyDataSetChanged();
				}
			}
		};
		// Shown by deleteOrder and hidden by the 273 and 274 branches above.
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
		findViewById(R.id.btnknowexam).setOnClickListener(this);
		findViewById(R.id.btnknowarticle).setOnClickListener(this);
		llAboueMe = (LinearLayout) findViewById(R.id.imageview_above_more);
		llAboueMe.setOnClickListener(this);
				
		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mVipView = (TextView) findViewById(R.id.useraccount);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("我的待支付订单");
				
		share = getSharedPreferences(UserLoginUidActivity.SharedName,MODE_PRIVATE);
		// If no key has been saved, this is an empty string, and it is sent to the order request
		// as is.
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		
		mOrderList = new ArrayList<MemberCourseInfo>();
		// The adapter keeps this exact list, so mOrderList must not be reassigned or the list view
		// stops seeing changes.
		mOrderAdapter = new MemberOrderAdapter(this, mOrderList);
		mListView.setAdapter(mOrderAdapter);
					
		mMemberCourseDao = new MemberCourseDao(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_above_more:
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;	
		case R.id.btnknowarticle:
			Intent intenthome = new Intent();
			intenthome.setClass(this, MiliActivity.class);
			startActivity(intenthome);
			break;	
		case R.id.commonreturn:
			finish();
			break;
		case R.id.btnknowexam:
			Intent intentpxjg = new Intent();
			intentpxjg.putExtra("area", "all");
			intentpxjg.putExtra("subject", "all");
			intentpxjg.setClass(this, ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mMemberCourseDao);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the spinner, then runs the delete off the UI thread. A non-null response counts as
	 * success (273, which hides the dialog and reloads through onReferash); null sends 274, which
	 * only hides the dialog. The response's contents are not checked.
	 */
	public void deleteOrder(final String guid)
	{
		mpd.setMessage("正在删除订单");
		mpd.show();

		final String tguid = guid;
		new Thread() {
			@Override
			public void run() {
				DeleteOrderDao dao = new DeleteOrderDao(MembereOrdeActivity.this);
				ResultResponse subResponse = dao.mapperJson(tguid);
				if (subResponse != null) {
					Message msg = new Message();
					msg.what = 273;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 274;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog window from outliving the activity.
		mpd.dismiss();
	}
	
	public class MyTask extends AsyncTask<MemberCourseDao, String, MemberCourseResponse> {
		private boolean mUseCache = false;

		public MyTask() {
		}

		public MyTask(boolean useCache) {
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {			
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		// 后台执行的耗时方法
		@Override
		protected MemberCourseResponse doInBackground(MemberCourseDao... params) {
			MemberCourseDao dao = params[0];
			// Runs on the worker thread, passing the saved key and a URL pattern with a %s
			// placeholder.
			MemberCourseResponse subResponse = dao.mapperJson(mKey,"http://www.app-host.example/service/getmemberorder.aspx?key=%s");
			return subResponse;
		}

		// 后台执行完之后调用
		@Override
		protected void onPostExecute(MemberCourseResponse result) {
			super.onPostExecute(result);
			// A null result means the fetch failed. The failure layout is shown, and its refresh
			// button starts MyTask again.
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				// The header is filled in both branches. Only a non-empty course list makes the
				// ListView visible and appends rows; an empty one hides the list.
				if(result.getCourselist().size() > 0)
				{
					mHeadImg = result.getHeadimg();
					mUserName = result.getUsername();
					ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,MembereOrdeActivity.this, new myImageCallBack(), true);
					mUserNameView.setText(mUserName);
					mVipView.setText(result.getVip());
					mListView.setVisibility(View.VISIBLE);
					mOrderList.addAll(result.getCourselist());
					mOrderAdapter.notifyDataSetChanged();	
				}else{
					mHeadImg = result.getHeadimg();
					mUserName = result.getUsername();
					ImageUtil.setThumbnailView(mHeadImg, mHeadimgView,MembereOrdeActivity.this, new myImageCallBack(), true);
					mUserNameView.setText(mUserName);
					mVipView.setText(result.getVip());
					mListView.setVisibility(View.GONE);
				}				
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * ImageUtil hands the loaded bitmap here, and it is put into the round head view.
	 */
	class myImageCallBack implements ImageUtil.ImageCallback {
		@Override
		public void loadImage(Bitmap bitmap, String imagePath) {
			mHeadimgView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Reloads on a new thread with its own dao. Only a non-null response sends 546 with its course
	 * list; on null nothing is sent and the shown rows stay as they were.
	 */
	public void onReferash()
	{
		new Thread() {
			@Override
			public void run() {
				MemberCourseDao tempMemberCourseDao = new MemberCourseDao(MembereOrdeActivity.this);
				MemberCourseResponse subResponse = tempMemberCourseDao.mapperJson(mKey,"http://www.app-host.example/service/getmemberorder.aspx?key=%s");
				if (subResponse != null) {
					Message msg = new Message();
					msg.obj = subResponse.getCourselist();
					msg.what = 546;
					mHandler.sendMessage(msg);
				}
			}
		}.start();
	}
}
