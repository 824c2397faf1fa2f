/*
 * Shows a grid of exam cards and sends a tapped card back to whichever of three host activities
 * set the fragment up. One of the three Init methods must run before onCreateView. Each one stores
 * the card list and one activity, and sets nActivityType to 0, 1 or 2. onCreateView then binds an
 * ExamCardAdapter to the matching activity and fills it with the list. A grid tap calls that same
 * activity's ShowExamWithCard. NotifyChange pushes the stored list into the adapter again once the
 * view exists.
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
import com.meldaria.gwy.adapter.ExamCardAdapter;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.List;

public class ExamCardFragment extends Fragment implements View.OnClickListener {
	private List<ExamCardItem> mExamCardItemList;
	public PieceExamActivity mActivity;
	public KnowExciseActivity mKnowExciseActivity;
	public EvaluateAllExamActivity mEvaluateAllExamActivity;
	private GridView mGridView;
	public ExamCardAdapter mAdapter;
	/**
	 * Defaults to 0, so if no Init method was called the fragment takes the PieceExamActivity path
	 * with mActivity still null.
	 */
	private int nActivityType = 0;
	
	public List<ExamCardItem> getmExamCardItemList() {
		return mExamCardItemList;
	}

	public void setmExamCardItemList(List<ExamCardItem> mExamCardItemList) {
		this.mExamCardItemList = mExamCardItemList;
	}

	public void InitExamCard(PieceExamActivity inActivity,
			List<ExamCardItem> inExamList) {
		mActivity = inActivity;
		mExamCardItemList = inExamList;
		nActivityType = 0;
	}
	
	public void InitKnowExamCard(KnowExciseActivity inActivity,
			List<ExamCardItem> inExamList) {
		mKnowExciseActivity = inActivity;
		mExamCardItemList = inExamList;
		nActivityType = 1;
	}
	
	public void InitEvaluteExamCard(EvaluateAllExamActivity inActivity,
			List<ExamCardItem> inExamList) {
		mEvaluateAllExamActivity = inActivity;
		mExamCardItemList = inExamList;
		nActivityType = 2;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.examcard, null);
		mGridView = (GridView) view.findViewById(R.id.examcardgview);
		mAdapter = new ExamCardAdapter();
		// The adapter is bound to the same activity that the click handler below will call; any
		// value other than 0, 1 or 2 leaves the adapter unbound.
		if(nActivityType == 0)
			mAdapter.InitPieceExamActivity(mActivity);
		else if(nActivityType == 1)
			mAdapter.InitKnowActivity(mKnowExciseActivity);
		else if(nActivityType == 2)
			mAdapter.InitEvaluteActivity(mEvaluateAllExamActivity);
		mAdapter.AppendList(mExamCardItemList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if(nActivityType == 0){
					// The grid position is passed unchanged, so it indexes the cards in the order
					// the adapter received them.
					mActivity.ShowExamWithCard(position);
				}
				else if(nActivityType == 1){
					mKnowExciseActivity.ShowExamWithCard(position);
				}
				else if(nActivityType == 2){
					mEvaluateAllExamActivity.ShowExamWithCard(position);
				}
			}});
		return view;
	}
	
	
	@Override
	public void onClick(View v) {
		
	}
	
	public void NotifyChange(){
		// mAdapter stays null until onCreateView runs, so a call made before that does nothing;
		// the list reference is kept and used when the view is built.
		if(mAdapter != null){
			// Passes the whole stored list again, not only new entries, before asking the grid to
			// redraw.
			mAdapter.AppendList(mExamCardItemList);
			mAdapter.notifyDataSetChanged();
		}
	}

}
