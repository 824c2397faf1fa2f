/*
 * Shows the first question of a PieceExamList in a list through TrueExamItemAdapter.
 * InitSelectExamFragment must run before onCreateView and stores the host activity, the list and
 * its items. onCreateView then gives the first item and the whole list to the adapter. Unlike the
 * selection fragments, the adapter gets no link back to this fragment, and no code here reads
 * nType or mAnswer. Refresh, load-more and row taps all do nothing.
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

import com.meldaria.gwy.adapter.TrueExamItemAdapter;
import com.meldaria.gwy.entity.ExamInfoItem;
import com.meldaria.gwy.entity.PieceExamList;

import java.util.ArrayList;
import java.util.List;

public class ShowTrueExamItemFragment extends BaseListFragment{
	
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
	private TrueExamItemAdapter mAdapter;
	
	public String mAnswer = "";
	public int nType = 0;

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public List<ExamInfoItem> getItems_list() {
		return items_list;
	}

	public void setItems_list(List<ExamInfoItem> items_list) {
		this.items_list = items_list;
	}

	public ShowTrueExamItemFragment()
	{
		// Starts with an empty answer rather than "P".
		mAnswer = "";
	}
	
	public void InitSelectExamFragment(PieceExamList pieceExamList,FragmentActivity activity)
	{
		mActivity = activity;
		mPieceExamList = pieceExamList;
		items_list = pieceExamList.getItem_list();
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);  
		mContext = inflater.getContext();
		// Registers this fragment for the list's refresh and load-more callbacks, both of which
		// are empty here.
		listview.setXListViewListener(this);
		
		listview.setDividerHeight(0);	
		
		mAdapter = new TrueExamItemAdapter(mActivity);
		// items_list must hold at least one item, as only index 0 is read.
		mAdapter.AppentExamItem(items_list.get(0),mPieceExamList);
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
}
