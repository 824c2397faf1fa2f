package com.meldaria.gwy.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.utils.IntentUtil;

/**
 * 加载失败(多为未登录)时试题页里唯一的一页，提供登录入口。
 */
public class UserLogOutFragment extends Fragment {

	private Activity mActivity;
	// 是否显示登录按钮
	private boolean mShowLogin;

	public UserLogOutFragment(Activity activity, boolean showLogin) {
		mActivity = activity;
		mShowLogin = showLogin;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.userlogoutfragment, container, false);
		Button btnLogin = (Button) view.findViewById(R.id.logout_loginbtn);
		btnLogin.setVisibility(mShowLogin ? View.VISIBLE : View.GONE);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.start_activity(mActivity, LoginActivity.class);
			}
		});
		return view;
	}
}
