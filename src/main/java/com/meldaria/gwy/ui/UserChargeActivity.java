/*
 * Shows the user's name, account and head image passed in by the account page, and lets the user
 * enter a charge amount. The charge button checks the trimmed amount as an integer. Only when it
 * passes does the button open the verify screen, with that amount under the account extra. The
 * other taps close the screen or open the about page.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.meldaria.gwy.utils.ImageUtil;
import com.meldaria.gwy.utils.ImageUtil.ImageCallback;

public class UserChargeActivity extends BaseActivity implements
		OnClickListener {

	private SharedPreferences share;
	private String mKey;
	private CircleImageView mHeadimgView;
	private TextView mUserNameView;
	private TextView mUserAccountView;
	private EditText mAccountEditView;
	private Button mBtnCharge;
	private String mAccount;
	private String mUserName;
	private String mHeadImage;
	private Toast toast;
	private ImageView llGoHome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercharge);
		Intent i=getIntent();
		share = getSharedPreferences(UserLoginUidActivity.SharedName, 0);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
		
		// These extras keys match the ones UserCenterActivity puts for its charge row, and any
		// missing extra reads as null.
		mUserName=i.getStringExtra("name");
		mAccount=i.getStringExtra("account");
		mHeadImage=i.getStringExtra("headimg");

		mHeadimgView = (CircleImageView) findViewById(R.id.idheadimg);
		mUserNameView = (TextView) findViewById(R.id.idheadname);
		mUserAccountView = (TextView) findViewById(R.id.useraccount);
		mAccountEditView=(EditText)findViewById(R.id.chargeaccount);
		mBtnCharge=(Button)findViewById(R.id.btncharge);
		mBtnCharge.setOnClickListener(this);
		
		
		// The head image URL comes from the previous screen, so the profile is not fetched again
		// here.
		ImageUtil.setThumbnailView(mHeadImage, mHeadimgView, this, new myImageCallBack(), true);
		
		mUserNameView.setText(mUserName);
		mUserAccountView.setText(mAccount);
		
		llGoHome = (ImageView) findViewById(R.id.commonreturn);
		llGoHome.setOnClickListener(this);
		findViewById(R.id.imageview_above_more).setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.commonreturn:
			finish();
			break;
		
		case R.id.imageview_above_more:
			Intent intent1 = new Intent();
			intent1.setClass(this, AboutActivity.class);
			startActivity(intent1);
			break;
			
		case R.id.btncharge:
			// The same trimmed text is read twice, once to check and once to send, so what is sent
			// is exactly what passed the check.
			if(validate(mAccountEditView.getText().toString().trim())){
				Intent intentcharge = new Intent();
				intentcharge.putExtra("account",mAccountEditView.getText().toString().trim());
				intentcharge.setClass(this, VerifyChargeActivity.class);
				startActivity(intentcharge);
			
			}
			break;
			
		default:
			break;
		}
		
	
	}
	
	/**
	 * Returns false for empty input after showing a centered toast, and returns false without a
	 * message for any text that Integer.parseInt rejects. For example "100" passes, while "12.5"
	 * fails, and so does "3000000000", which overflows int.
	 */
	private Boolean validate(String instrAccount)
	{
		boolean flag=true;
		
		if (instrAccount == null || instrAccount.trim().equals("")) {
			toast = Toast.makeText(getApplicationContext(), "请输入充值金额",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			flag=false;
		}
		
		// Empty input also reaches this check, and parsing "" fails, so the method returns false
		// there as well.
		if(!UserChargeActivity.isNumber(instrAccount))
		{
			return false;

		}
		
		
		
		return flag;
		
	}
	
	/**
	 * 判断是否是数字，调用的方法是 isInteger
	 * */
	public static boolean isNumber(String value) {
		return isInteger(value);
	}

	/**
	 * 判断字符串是否是整数
	 */
	public static boolean isInteger(String value) {
		try {
			// Only whether the parse succeeds matters; the parsed value is discarded.
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	   /**
	    * Puts the loaded bitmap into the round head view, as the account page's callback does.
	    */
	   class myImageCallBack implements ImageCallback {

			@Override
			public void loadImage(Bitmap bitmap, String imagePath) {
				mHeadimgView.setImageBitmap(bitmap);
			}

		}




	

}
