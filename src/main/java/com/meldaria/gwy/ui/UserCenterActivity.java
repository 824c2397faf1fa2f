/*
 * Shows the signed-in user's account page. It reads the stored login key, fetches the user's
 * profile in a background task each time the screen resumes, and fills the name, head image and
 * membership panels from the result. onCreate must bind the views before onResume starts that
 * task, because the task's callbacks write to those fields. One onClick switch routes taps on the
 * bottom menu, the account rows and the charge and exit buttons to other screens, and some taps
 * pass along the loaded head image and name. Logging out clears the stored login preferences and
 * returns to the login screen.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.BaseUserDao;
import com.meldaria.gwy.entity.BaseUserResponseEntity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;
import com.meldaria.gwy.utils.ImageUtil.ImageCallback;

public class UserCenterActivity extends BaseActivity implements OnClickListener {

	private TextView mTitleView;
	private ImageView llGoHome;
	private TextView mUserNameView;
	private TextView mUserAccountView;
	private TextView mExamTypeView;
	private Button mHomeButton;
	private Button mXcButton;
	private Button mSlButton;
	private Button mMemberButton;
	
	

	/**
	 * Head image URL from the last successful load. It stays null until then, and it is forwarded
	 * to the true-exam and charge screens.
	 */
	private String mHeadImg;
	private LinearLayout layExmaArea;
	private LinearLayout layMemberOrder;
	private LinearLayout layMemberLnzt;
	private LinearLayout layMemberCourse;
	private LinearLayout layMemberCost;
	private LinearLayout layMemberSpecial;
	private LinearLayout layMemberPayOrder;

	
	/**
	 * Holds the last fetched profile. It is written from the background thread in doInBackground.
	 */
	private BaseUserResponseEntity responseEntity;
	private LinearLayout loadLayout;
	private LinearLayout failLayout;
	private Button bn_refresh;
	private Button mMKButton;
	private CircleImageView mHeadimgView;
	private SharedPreferences share;
	private BaseUserDao mBaseUserDao;
	/**
	 * Login key read once in onCreate; it is an empty string when none is stored. It is passed to
	 * every profile fetch.
	 */
	private String mKey;
	private LinearLayout lavNoVIP;
	private LinearLayout lavHaveVIP;
	private TextView mVIPDateView;
	private Button btnCharge;
	private Button mExitButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercent);
		share = getSharedPreferences(UserLoginUidActivity.SharedName, 0);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		mBaseUserDao = new BaseUserDao(this);
		// Both binding methods run after setContentView, because findViewById needs the inflated
		// layout, and onResume relies on the fields they set.
		InitMember();
		initControl();
		HandleToolBox();
	}


	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		failLayout = (LinearLayout) findViewById(R.id.view_load_fail);

		lavNoVIP=(LinearLayout)findViewById(R.id.noviplayout);
		lavHaveVIP=(LinearLayout)findViewById(R.id.viplayout);
		
		mHeadimgView=(CircleImageView)findViewById(R.id.idheadimg);
		
		mUserNameView=(TextView)findViewById(R.id.idheadname);
		mUserAccountView=(TextView)findViewById(R.id.useraccount);

		mExamTypeView=(TextView)findViewById(R.id.txtexamtypeselect);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("我的账户");
		mVIPDateView=(TextView)findViewById(R.id.idvipdate);
		
		MyApplication myApp = (MyApplication) getApplication();
		mExamTypeView.setText(myApp.getExamType() + "公考");
		
		
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		mExitButton=(Button)findViewById(R.id.idexit);
		mExitButton.setOnClickListener(this);
		
		llGoHome = (ImageView) findViewById(R.id.commonreturn);
		llGoHome.setOnClickListener(this);

		layMemberPayOrder = (LinearLayout) findViewById(R.id.btnhaveorder);
		layMemberPayOrder.setOnClickListener(this);
		
		layMemberLnzt = (LinearLayout) findViewById(R.id.btntrueexam);
		layMemberLnzt.setOnClickListener(this);

		layMemberOrder = (LinearLayout) findViewById(R.id.btndaiorder);
		layMemberOrder.setOnClickListener(this);

		layExmaArea = (LinearLayout) findViewById(R.id.btneaxmtype);
		layExmaArea.setOnClickListener(this);

		layMemberSpecial = (LinearLayout) findViewById(R.id.btnspecial);
		layMemberSpecial.setOnClickListener(this);

		layMemberCourse = (LinearLayout) findViewById(R.id.btnmembercourse);
		layMemberCourse.setOnClickListener(this);

		layMemberCost = (LinearLayout) findViewById(R.id.btnmembercost);
		layMemberCost.setOnClickListener(this);

		// These two rows are bound without keeping a field, and onClick still dispatches them by
		// id.
		findViewById(R.id.btnusercharge).setOnClickListener(this);
		findViewById(R.id.btnmembercharge).setOnClickListener(this);

		btnCharge = (Button) findViewById(R.id.btncharge);
		btnCharge.setOnClickListener(this);
		findViewById(R.id.imageview_above_more).setOnClickListener(this);


	}
	

	

	
	/**
	 * Two of its listeners are empty, so tapping the back button or the member attributes row does nothing.
	 */
	public void HandleToolBox() {
		ImageView imgBack = (ImageView) findViewById(R.id.backbtn);
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		RelativeLayout nameRelate = (RelativeLayout) findViewById(R.id.memberattri);
		nameRelate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Unlike the two rows above, these rows open screens from their own listeners, outside the
		// onClick switch.
		RelativeLayout hzjgRelate = (RelativeLayout) findViewById(R.id.memberattention);
		hzjgRelate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this,
						MemberExceriseActivity.class);
				startActivity(intent);


			}
		});

		RelativeLayout miligRelate = (RelativeLayout) findViewById(R.id.memberfan);
		miligRelate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this,
						MemberTrueExamActivity.class);
				startActivity(intent);

			}
		});

	}


	
	


	@Override
	public void onClick(View v) {
		
		// Dispatches on the view id. Ids with no case, such as the highlighted member tab bound in
		// InitMember, fall to default and do nothing.
		switch (v.getId()) {
		

		case R.id.btncharge:
			
			Intent intent = new Intent();
			intent.setClass(this, ShowVIPActivity.class);
			startActivity(intent);
			
			break;

		case R.id.imageview_above_more:
			Intent intent1 = new Intent();
			intent1.setClass(this, AboutActivity.class);
			startActivity(intent1);
			break;
		
		
		case R.id.idexit:
			// Clears every entry in the login preferences file, including the stored key, with a
			// synchronous commit before the screen closes.
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, 0);
			Editor edit = share.edit();
			edit.clear().commit();
			// finish() only marks this screen to close, so the login screen is still started from
			// this method after it.
			finish();
			
			Intent intenthome = new Intent();
			intenthome.setClass(this, LoginActivity.class);
			startActivity(intenthome);
			
			break;
		
		
		case R.id.commonreturn:
			finish();
			break;

		case R.id.bn_refresh:
			// Each tap starts a new task, and that task resets the loading and failure panels
			// itself.
			new	ContentAsyncTask().execute();
			break;
			
		case R.id.mainhomebtn:
			Intent intent_home = new Intent();
			intent_home.setClass(this, NewMainActivity.class);
			startActivity(intent_home);
			break;

		case R.id.mainxcbtn:
			Intent intent2 = new Intent();
			intent2.setClass(this, NewMainCourseListActivity.class);
			startActivity(intent2);
			break;

		case R.id.mainshlunbtn:
			Intent intentsl = new Intent();
			intentsl.setClass(this, NewMainExamDatsBaseActivity.class);
			startActivity(intentsl);
			break;

		case R.id.mainmk:
			Intent intent23 = new Intent();
			intent23.setClass(this, NewMkActivity.class);
			startActivity(intent23);
			break;

		
			
		case R.id.btneaxmtype:
			
			Intent intentexamtype = new Intent();
			intentexamtype.setClass(UserCenterActivity.this,ExamAreaActivity.class);
			startActivity(intentexamtype);

			break;
			
		case R.id.btntrueexam:
			
			Intent intenttrueexam = new Intent();
			// mHeadImg is null here if no load has succeeded yet.
			intenttrueexam.putExtra("headimg", mHeadImg);
			intenttrueexam.putExtra("usename", mUserNameView.getText());
			intenttrueexam.setClass(UserCenterActivity.this,MemberTrueExamActivity.class);
			startActivity(intenttrueexam);
		

			break;
			
		case R.id.btnspecial:
			Intent in = new Intent();
			in.setClass(this, MemberBuySpecial.class);
			startActivity(in);
			
			break;

		case R.id.btndaiorder:
			Intent intentorder = new Intent();
			intentorder.setClass(UserCenterActivity.this,MembereOrdeActivity.class);
			startActivity(intentorder);

			break;
			
		case R.id.btnmembercourse:
			openActivity(MemberBuyedCourseActivity.class);
			break;

		case R.id.btnmembercost:
			openActivity(MemberCostActivity.class);
			break;

		case R.id.btnusercharge:
			Intent intentcharge = new Intent();
			// The extras keys name, account and headimg are the ones UserChargeActivity reads in
			// its onCreate.
			intentcharge.putExtra("name", mUserNameView.getText().toString());
			intentcharge.putExtra("account", mUserAccountView.getText().toString());
			intentcharge.putExtra("headimg", mHeadImg);
			intentcharge.setClass(UserCenterActivity.this, UserChargeActivity.class);
			startActivity(intentcharge);
			break;

		case R.id.btnmembercharge:
			openActivity(MemberChargeActivity.class);
			break;

		case R.id.btnhaveorder:
			Intent intentorder1 = new Intent();
			intentorder1.setClass(UserCenterActivity.this,MemberPayedOrderActivity.class);
			startActivity(intentorder1);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
		MyApplication myApp = (MyApplication) getApplication();
		// The exam type label is set again on each resume, so it shows a change made on another
		// screen, such as ExamAreaActivity, when the user returns.
		mExamTypeView.setText(myApp.getExamType() + "公考");
		
		// onResume also follows onCreate, so this fetch serves both the first display and every
		// return to this screen.
		new	ContentAsyncTask().execute();
		
		
		
	}
	
	

	

	/**
	 * Binds the bottom menu buttons to onClick and marks the member tab as current by giving it
	 * the person icon.
	 */
	public void InitMember() {
		mHomeButton = (Button) findViewById(R.id.mainhomebtn);
		mHomeButton.setOnClickListener(this);
		
		mXcButton = (Button) findViewById(R.id.mainxcbtn);
		mXcButton.setOnClickListener(this);
		
		mSlButton = (Button) findViewById(R.id.mainshlunbtn);
		mSlButton.setOnClickListener(this);
		
		mMemberButton = (Button) findViewById(R.id.btnmember);
		mMemberButton.setOnClickListener(this);
		
		mMKButton = (Button) findViewById(R.id.mainmk);
		mMKButton.setOnClickListener(this);
	

		// 高亮当前所在的底部菜单按钮
		Drawable dra = getResources().getDrawable(R.drawable.person_icon);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size first.
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		mMemberButton.setCompoundDrawables(null, dra, null, null);
	}
	
	
	
	
	
	
	/**
	 * Loads the profile off the main thread. onPreExecute shows the loading panel, doInBackground
	 * calls the DAO with the login key, and onPostExecute either fills the views or shows the
	 * failure panel.
	 */
	public class ContentAsyncTask extends
	AsyncTask<String, Void, BaseUserResponseEntity> {

@Override
protected void onPreExecute() {
	super.onPreExecute();
	loadLayout.setVisibility(View.VISIBLE);
	failLayout.setVisibility(View.GONE);
}

@Override
protected BaseUserResponseEntity doInBackground(String... params) {
	// Runs on a background thread, so it only stores the result and leaves all view work to
	// onPostExecute.
	responseEntity = mBaseUserDao.mapperJson(false, mKey);
	return responseEntity != null ? responseEntity : null;
}

@Override
protected void onPostExecute(BaseUserResponseEntity result) {
	super.onPostExecute(result);
	if (result != null) {

		loadLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.GONE);

		String imgUrl = result.getHeadimg();
		// Saved so that later taps can pass the same URL to other screens.
		mHeadImg=imgUrl;
		// The callback writes the bitmap into the round head view once ImageUtil hands it over.
		ImageUtil.setThumbnailView(imgUrl, mHeadimgView, UserCenterActivity.this, new myImageCallBack(), true);
		
		mUserNameView.setText(result.getName());
		
		// A vip value of "0" selects the non-member panel. Any other value, such as "1", shows the
		// member panel with the date from getDate.
		if(result.getVip().equals("0")){
			// Each branch hides one layout and shows the other, so later loads follow the current
			// membership status.
			lavHaveVIP.setVisibility(View.GONE);
			lavNoVIP.setVisibility(View.VISIBLE);
			
		}else{
			lavNoVIP.setVisibility(View.GONE);
			lavHaveVIP.setVisibility(View.VISIBLE);
			mVIPDateView.setText(result.getDate());
		}
			

	} else {
		// On failure the failure panel is shown, and the name and head image from any earlier load
		// stay as they were.
		loadLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.VISIBLE);
	}
}
}

	
	
	
/**
 * Receives the bitmap that ImageUtil loads for the head image and puts it into the round head
 * view; imagePath is not used.
 */
class myImageCallBack implements ImageCallback {

	@Override
	public void loadImage(Bitmap bitmap, String imagePath) {
		mHeadimgView.setImageBitmap(bitmap);
		
	}

}

}
