/*
 * Shows an about screen made of tappable rows, with a back image that just finishes the activity.
 * Every row shares this activity's onClick, which dispatches on the view id. Five rows open
 * ShowAboutActivity and differ only in the Chinese "type" string extra they pass. The feedback row
 * checks the stored login key and opens NewFeedBackActivity when the key is non-empty, otherwise
 * LoginActivity.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layAboutUs;
	private LinearLayout layAboutLXWM;
	private LinearLayout layAboutBQ;
	private LinearLayout layAboutHZHB;
	private LinearLayout layAboutSM;
	private LinearLayout layAboutFeedBack;

	private ImageView mBack;
	private TextView mWeixin, mWeibo;
	private String mKey;
	private SharedPreferences share;

	/**
	 * Each row is found here and registered with this activity as listener, so a new row needs
	 * both a findViewById here and a matching case in onClick; without either, a tap does nothing.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		mBack = (ImageView) findViewById(R.id.about_imageview_gohome);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		layAboutUs = (LinearLayout) findViewById(R.id.aboutus);
		layAboutUs.setOnClickListener(this);
		layAboutLXWM = (LinearLayout) findViewById(R.id.aboutlxwm);
		layAboutLXWM.setOnClickListener(this);
		layAboutBQ = (LinearLayout) findViewById(R.id.aboutcopright);
		layAboutBQ.setOnClickListener(this);

		layAboutHZHB = (LinearLayout) findViewById(R.id.abouthzhb);
		layAboutHZHB.setOnClickListener(this);

		layAboutSM = (LinearLayout) findViewById(R.id.aboutsm);
		layAboutSM.setOnClickListener(this);
		// 意见反馈
		layAboutFeedBack = (LinearLayout) findViewById(R.id.aboutfeedback);
		layAboutFeedBack.setOnClickListener(this);

		// mKey keeps the login key as it was at creation, with an empty string when none is
		// stored; the feedback case reads the preferences again instead.
		share = getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");
	}

	@Override
	public void onClick(View v) {
		// The case ids must be the same ids looked up in onCreate, since only views registered
		// there ever reach this method.
		switch (v.getId()) {
		case R.id.aboutus:
			// intent is declared in the first case and reused by the later ones, which works
			// because all cases of a switch share one scope and each assigns it before use.
			Intent intent = new Intent();
			intent.putExtra("type", "关于我们");
			intent.setClass(this, ShowAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.aboutlxwm:
			intent = new Intent();
			intent.putExtra("type", "联系我们");
			intent.setClass(this, ShowAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.aboutfeedback:

			// Reading the key at click time means a login finished after onCreate, such as one
			// reached through this same row, is seen on the next tap; this local share hides the
			// field of the same name.
			SharedPreferences share = getSharedPreferences(
					UserLoginUidActivity.SharedName, MODE_PRIVATE);
			String strKey = share.getString(UserLoginUidActivity.KEY, "");
			if (!strKey.equals("")) {
				intent = new Intent();
				intent.setClass(this, NewFeedBackActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.aboutcopright:
			intent = new Intent();
			intent.putExtra("type", "版权声明");
			intent.setClass(this, ShowAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.abouthzhb:
			intent = new Intent();
			intent.putExtra("type", "合作伙伴");
			intent.setClass(this, ShowAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.aboutsm:
			intent = new Intent();
			intent.putExtra("type", "隐私声明");
			intent.setClass(this, ShowAboutActivity.class);
			startActivity(intent);
			break;
		}

	}

}
