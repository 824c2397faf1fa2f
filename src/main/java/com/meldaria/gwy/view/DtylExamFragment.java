/*
 * Wraps one exam resolution item in the shared list fragment from BaseListFragment.
 * InitExamResolveFragment or the setter must supply the item before getAnswer is called, since
 * getAnswer reads the item's error flag directly.
 */
package com.meldaria.gwy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldaria.gwy.adapter.DtylExamAdapter;
import com.meldaria.gwy.entity.ExamResolveItemInfo;

public class DtylExamFragment extends BaseListFragment
{

	private ExamResolveItemInfo mExamResolveItemInfo;    //试题解析
	private DtylExamAdapter mAdapter;        //试题解析适配器
	private FragmentActivity mActivity;
	private Context mContext;           //当前上下文

	public ExamResolveItemInfo getmExamResolveItemInfo() {
		return mExamResolveItemInfo;
	}

	public void setmExamResolveItemInfo(ExamResolveItemInfo mExamResolveItemInfo) {
		this.mExamResolveItemInfo = mExamResolveItemInfo;
	}

	public void InitExamResolveFragment(ExamResolveItemInfo inExamResolveItemInfo, FragmentActivity activity) {
		this.mActivity = activity;
		this.mExamResolveItemInfo = inExamResolveItemInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = inflater.getContext();
		// listview and view come from BaseListFragment.onCreateView, so that call must come first;
		// this fragment then becomes the list's refresh and load-more listener, and the dividers
		// are hidden.
		listview.setXListViewListener(this);
		listview.setDividerHeight(0);
		return this.view;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	public String getAnswer()
	{
		return mExamResolveItemInfo.getIserror();
	}

}
