/*
 * Shows the exam answer card for ShowTrueExamActivity as a grid of question numbers. InitExamCard
 * must supply the activity and card list before onCreateView, which passes both to a
 * ShowTrueExamAdapter. Tapping a cell asks the activity to show the question at that position.
 * NotifyChange redraws the grid after the list changes.
 */
package com.meldaria.gwy.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.ShowTrueExamActivity;

import java.util.List;

public class ShowExamCardFragment extends Fragment implements View.OnClickListener{

	public ShowTrueExamActivity mActivity;
	private GridView mGridView;
	public ShowTrueExamAdapter mAdapter;
	
	/**
	 * Shared by reference with the adapter, so edits to this list show up after NotifyChange.
	 */
	private List<ExamCardItem> mExamCardItemList;
	
	private int nActivityType = 0;
	

	public List<ExamCardItem> getmExamCardItemList() {
		return mExamCardItemList;
	}

	public void setmExamCardItemList(List<ExamCardItem> mExamCardItemList) {
		this.mExamCardItemList = mExamCardItemList;
	}

	public void InitExamCard(ShowTrueExamActivity inActivity,List<ExamCardItem> inExamList)
	{
		mActivity = inActivity;
		mExamCardItemList = inExamList;
		nActivityType = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.examcard, null);
		mGridView = (GridView) view.findViewById(R.id.examcardgview);
		mAdapter = new ShowTrueExamAdapter();
		mAdapter.InitShowExamCardActivity(mActivity);
		mAdapter.AppendList(mExamCardItemList);
		mGridView.setAdapter(mAdapter);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				// The tapped cell's position is passed unchanged to the activity.
				mActivity.ShowExamWithCard(position);
			}
			
		});
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	
	
	public void NotifyChange()
	{
		// Before onCreateView the adapter is null, so a call at that point does nothing. The list
		// is handed over again in case setmExamCardItemList replaced it.
		if(mAdapter != null)
		{
			mAdapter.AppendList(mExamCardItemList);
			mAdapter.notifyDataSetChanged();
		}
	}

}
