/*
 * Shows one resolved exam item inside the list that BaseListFragment provides.
 * InitExamResolveFragment must supply the item and the host activity before onCreateView runs.
 * onCreateView hands both to a DtylExamAdapter, together with a reference to this fragment. The
 * refresh and load-more callbacks do nothing, and getAnswer reads back the item's iserror value.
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

public class ExamResolveFragment  extends BaseListFragment {
	private FragmentActivity mActivity;
	private DtylExamAdapter mAdapter;
	private Context mContext;
	private ExamResolveItemInfo mExamResolveItemInfo;

	
	public ExamResolveItemInfo getmExamResolveItemInfo() {
		return mExamResolveItemInfo;
	}

	public void setmExamResolveItemInfo(ExamResolveItemInfo mExamResolveItemInfo) {
		this.mExamResolveItemInfo = mExamResolveItemInfo;
	}

	public void InitExamResolveFragment(
			ExamResolveItemInfo inExamResolveItemInfo, FragmentActivity activity) {
		mActivity = activity;
		mExamResolveItemInfo = inExamResolveItemInfo;
	}

	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = inflater.getContext();
		// listview and view are inherited and are only ready after the super call above.
		listview.setXListViewListener(this);
		listview.setDividerHeight(0);
		mAdapter = new DtylExamAdapter(mActivity);
		// The adapter keeps a reference to this fragment, so it can reach methods such as
		// getAnswer.
		mAdapter.SetExamResolveFragment(this);
		mAdapter.AppentExamItem(mExamResolveItemInfo);
		listview.setAdapter(mAdapter);

		return view;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
	
	public String getAnswer(){
		// Needs an item set through the init method or the setter; the value returned is the
		// item's iserror field.
		return mExamResolveItemInfo.getIserror();
	}

}
