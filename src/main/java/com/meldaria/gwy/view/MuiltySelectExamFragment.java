/*
 * Shows one multiple-choice question in a list and reports the chosen answer back to whichever
 * exam activity hosts it. InitSelectExamFragment stores the host and the question list before
 * onCreateView runs. onCreateView hands only the first item to MuiltySelectExamAdapter, along with
 * this fragment, so the adapter can reach setAnswer. setAnswer stores the answer and casts
 * mActivity according to nType to refresh that activity's exam card. listview and view come from
 * BaseListFragment, whose onCreateView is called first.
 */
package com.meldaria.gwy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.adapter.MuiltySelectExamAdapter;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.NewMainCourseExcriseActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.ArrayList;
import java.util.List;

public class MuiltySelectExamFragment extends BaseListFragment{
	
	private FragmentActivity mActivity;
	private FragmentManager mFragmentManager;
	
	private PieceExamList mPieceExamList;
	public PieceExamList getmPieceExamList() {
		return mPieceExamList;
	}

	public void setmPieceExamList(PieceExamList mPieceExamList) {
		this.mPieceExamList = mPieceExamList;
	}
	private List<ExamInfoItem> items_list = new ArrayList<ExamInfoItem>();
	
	private Context mContext;
	private MuiltySelectExamAdapter mAdapter;
	
	/**
	 * Holds the current answer; the constructor sets it to "P" before any choice, and both
	 * setAnswer and setmAnswer overwrite it.
	 */
	public String mAnswer = "";
	/**
	 * Selects the activity class that setAnswer casts to; it must match the real host, or the cast
	 * throws ClassCastException.
	 */
	public int nType = 0;

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public MuiltySelectExamFragment()
	{
		mAnswer = "P";
	}
	
	public void InitSelectExamFragment(PieceExamList pieceExamList,FragmentActivity activity)
	{
		mActivity = activity;
		mPieceExamList = pieceExamList;
		// Replaces the default list; onCreateView reads only its first item, so it must hold at
		// least one.
		items_list = pieceExamList.getItem_list();
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);  
		mContext = inflater.getContext();
		listview.setXListViewListener(this);
		
		listview.setDividerHeight(0);
		
		mAdapter = new MuiltySelectExamAdapter(mActivity);
		// Lets the adapter reach this fragment, including setAnswer.
		mAdapter.SetSelectExamFragment(this);
		// Only the first question is shown, so each fragment instance covers a single question.
		mAdapter.AppentExamItem(items_list.get(0));
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});		
		return view;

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
	
	/**
	 * Unlike setmAnswer, this also refreshes the host's exam card; with nType 3 it falls to the
	 * NewMainCourseExcriseActivity branch.
	 */
	public void setAnswer(String strAnswer)
	{
		mAnswer = strAnswer;
		// Types 0 and 2 belong to PieceExamActivity, 1 to KnowExciseActivity, any other value to
		// NewMainCourseExcriseActivity.
		if(nType == 0 || nType == 2)
		{
			PieceExamActivity tempActivity = (PieceExamActivity)mActivity;
			tempActivity.InitExamCard();
		
		}
		else if(nType == 1)
		{
			
			KnowExciseActivity tempActivity = (KnowExciseActivity)mActivity;
			tempActivity.InitExamCard();
		
		}
		else
		{
			((NewMainCourseExcriseActivity)mActivity).InitExamCard();
		}
	}
	
	static class ViewHolder {
		public ImageView img_thu;
		public SelfWebView webTitle;
		public TextView short_;
		
		
	}
}
