package com.meldaria.gwy.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.LoginActivity;
import com.meldaria.gwy.utils.IntentUtil;

/**
 * 加载失败(多为未登录)时试题页里唯一的一页，提供登录入口。
 */
public class UserLogOutFragment extends Fragment {

	private Activity mActivity;

	public UserLogOutFragment() {
	}

	// 调用方都传 true：总显示登录按钮
	public UserLogOutFragment(Activity activity, boolean showLogin) {
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mActivity == null) {
			mActivity = getActivity();
		}
		View view = inflater.inflate(R.layout.userlogoutfragment, container, false);
		view.findViewById(R.id.logout_loginbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.start_activity(mActivity, LoginActivity.class);
			}
		});
		return view;
	}
}
