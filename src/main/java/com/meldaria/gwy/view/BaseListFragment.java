package com.meldaria.gwy.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.KnowQuestionActivity;
import com.meldaria.gwy.utils.IntentUtil;
import com.meldaria.gwy.utils.XListView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 试题页的基类：子类先调用 super.onCreateView，再设置 listview 并返回 view。
 */
public abstract class BaseListFragment extends Fragment implements XListView.IXListViewListener {

	protected View view;
	protected XListView listview;

	// 题目类型
	private int nExamType;
	// 题目所属知识点
	private String mExamKnowPoint;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.base_list_fragment, container, false);
		listview = (XListView) view.findViewById(R.id.xlistview);
		return view;
	}

	public int getnExamType() {
		return nExamType;
	}

	public void setnExamType(int nExamType) {
		this.nExamType = nExamType;
	}

	public String getmExamKnowPoint() {
		return mExamKnowPoint;
	}

	public void setmExamKnowPoint(String mExamKnowPoint) {
		this.mExamKnowPoint = mExamKnowPoint;
	}

	//试题解析讨论界面：GUID、讨论列表地址、提交地址
	public void startAnalyticalExamActivity(FragmentActivity activity, String guid, String get, String subment) {
		IntentUtil.start_activity(activity, KnowQuestionActivity.class,
				new BasicNameValuePair("guid", guid),
				new BasicNameValuePair("get", get),
				new BasicNameValuePair("subment", subment),
				new BasicNameValuePair("title", "更多解析"));
	}
}
