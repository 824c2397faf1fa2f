/*
 * Shows the first question of a PieceExamList in a one-row list through JianDaExamAdapter, and
 * holds the answer text for that question. InitSelectExamFragment must run before onCreateView to
 * supply the host activity and the list. onCreateView gives the adapter the first item, the whole
 * list and a reference to this fragment, so the adapter can call setAnswer. nType decides which
 * host activity class setAnswer casts mActivity to.
 */
package com.meldaria.gwy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.adapter.JianDaExamAdapter;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.ArrayList;
import java.util.List;

public class JianDaExamFragment extends BaseListFragment {
	private FragmentActivity mActivity;
	private JianDaExamAdapter mAdapter;
	private Context mContext;
	private PieceExamList mPieceExamList;
	// 下发过来的试题列表
	private List<ExamInfoItem> items_list = new ArrayList<ExamInfoItem>();
	private FragmentManager mFragmentManager;
	public String mAnswer = "";	//答案选项
	public int nType = 0; // 0、2 对应 PieceExamActivity，其余对应 KnowExciseActivity

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public void InitSelectExamFragment(PieceExamList pieceResponse,
			FragmentActivity activity) {
		mActivity = activity;
		mPieceExamList = pieceResponse;
		items_list = pieceResponse.getItem_list();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = inflater.getContext();
		listview.setXListViewListener(this);
		listview.setDividerHeight(0);
		mAdapter = new JianDaExamAdapter(mActivity);
		mAdapter.SetSelectExamFragment(this);
		// Lets focusable views inside a row take focus before the list itself does.
		listview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		// Only the first question is shown, so the item list must hold at least one entry or
		// get(0) throws IndexOutOfBoundsException.
		mAdapter.AppentExamItem(items_list.get(0), mPieceExamList);
		listview.setAdapter(mAdapter);

		return view;
	}

	public PieceExamList getmPieceExamList() {
		return mPieceExamList;
	}

	public void setmPieceExamList(PieceExamList mPieceExamList) {
		this.mPieceExamList = mPieceExamList;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	public String getmAnswer() {
		return mAnswer;
	}

	public void setmAnswer(String mAnswer) {
		this.mAnswer = mAnswer;
	}

	public JianDaExamFragment() {
		this.mAnswer = "";
	}

	/**
	 * The cast runs on every call, so nType must match the real class of the host activity: 0 or 2
	 * for PieceExamActivity, 1 for KnowExciseActivity.
	 */
	public void setAnswer(String strAnswer) {
		this.mAnswer = strAnswer;
		if (nType == 0 || nType == 2) {
			PieceExamActivity mPieceExamActivity = (PieceExamActivity) mActivity;
		} else if (nType == 1) {
			KnowExciseActivity mKnowExciseActivity = (KnowExciseActivity) mActivity;
		}
	}

	static class ViewHolder // 页面控件声明类
	{
		public TextView short_; // 标题
		public ImageView img_thu;// 缩略图
		public SelfWebView webTitle;// 标题
	}

}
