/*
 * Shows one single-choice question in a list and passes the picked answer on to the hosting exam
 * activity. InitSelectExamFragment stores the host activity and question list before the view
 * exists. onCreateView gives the first item, together with the whole PieceExamList, to
 * SelectSingleExamAdapter and links the adapter back to this fragment. setAnswer records the
 * answer and, based on nType, casts mActivity to the matching activity to refresh its exam card.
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

import com.meldaria.gwy.adapter.SelectSingleExamAdapter;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.NewMainCourseExcriseActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectExamFragment extends BaseListFragment{
	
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
	private SelectSingleExamAdapter mAdapter;
	
	public String mAnswer = "";
	public int nType = 0;

	public int getnType() {
		return nType;
	}

	/**
	 * Returns the live list reference, so changes a caller makes are seen by this fragment.
	 */
	public List<ExamInfoItem> getItems_list() {
		return items_list;
	}

	public void setItems_list(List<ExamInfoItem> items_list) {
		this.items_list = items_list;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public SelectExamFragment()
	{
		// "P" is the answer held before any choice is made.
		mAnswer = "P";
	}
	
	public void InitSelectExamFragment(PieceExamList pieceExamList,FragmentActivity activity)
	{
		mActivity = activity;
		mPieceExamList = pieceExamList;
		items_list = pieceExamList.getItem_list();
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);  
		mContext = inflater.getContext();
		listview.setXListViewListener(this);
		
		listview.setDividerHeight(0);	
		
		mAdapter = new SelectSingleExamAdapter(mActivity);
		mAdapter.SetSelectExamFragment(this);
		// Only the first question is shown, while the adapter also gets the whole PieceExamList;
		// items_list must not be empty.
		mAdapter.AppentExamItem(items_list.get(0),mPieceExamList);
		// Lets controls inside a row take focus ahead of the row itself, so they stay reachable.
		listview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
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
	
	public void setAnswer(String strAnswer)
	{
		mAnswer = strAnswer;
		// Types 0, 2 and 3 go to PieceExamActivity, 1 to KnowExciseActivity, and every other value
		// to NewMainCourseExcriseActivity; a type that does not match the real host throws
		// ClassCastException.
		if(nType == 0 || nType == 2 || nType == 3)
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
			NewMainCourseExcriseActivity tempActivity = (NewMainCourseExcriseActivity)mActivity;
			tempActivity.InitExamCard();
		}
	}
	
	static class ViewHolder {
		public ImageView img_thu;
		public SelfWebView webTitle;
		public TextView short_;
		
		
	}
}
