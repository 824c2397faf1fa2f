/*
 * Binds the same numbered answer-card cells as the activity-specific adapter, but can serve three
 * screens. One of the Init methods records which activity supplies the layout inflater and sets
 * nType to match. An Init call must come before the first getView, because the inflater is taken
 * from the stored activity. The list starts empty, and AppendList replaces it as a whole, after
 * which the caller notifies the adapter.
 */
package com.meldaria.gwy.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.EvaluateAllExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.ui.PieceExamActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamCardAdapter extends BaseAdapter {
	private PieceExamActivity activity;
	public EvaluateAllExamActivity mEvaluateAllExamActivity;
	private List<ExamCardItem> mExamCardItemList;
	/**
	 * Only the Init methods set this, and getView reads it to choose the inflater source.
	 */
	private int nType = 0;//0是piece,1是know,2是evaluate
	private KnowExciseActivity mKnowActivity;
	public ExamCardAdapter(){
		mExamCardItemList = new ArrayList<ExamCardItem>();
	}
	public void InitPieceExamActivity(PieceExamActivity inActivity){
		nType = 0;
		activity = inActivity;
	}
	public void InitKnowActivity(KnowExciseActivity inActivity){
		nType = 1;
		mKnowActivity = inActivity;	
	}
	public void InitEvaluteActivity(EvaluateAllExamActivity inActivity){
		nType = 2;
		mEvaluateAllExamActivity = inActivity;
	}
	/**
	 * Replaces the current list with the given one instead of adding to it, and keeps the caller's
	 * list by reference.
	 */
	public void AppendList(List<ExamCardItem> inList){
		mExamCardItemList = inList;	
	}
	@Override
	public int getCount() {
		return mExamCardItemList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mExamCardItemList.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = null;
		// The most recent Init call decides the source. For example, after InitPieceExamActivity
		// and then InitKnowActivity, nType is 1 and the inflater comes from mKnowActivity.
		if(nType == 0 ){
			mInflater = activity.getLayoutInflater();
		} else if( nType == 1){
			mInflater = mKnowActivity.getLayoutInflater();	
		}else if( nType == 2){
			mInflater = mEvaluateAllExamActivity.getLayoutInflater();	
		}
		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.carditem, null);
			viewHolder = new ViewHolder();
			viewHolder.textNoView = (TextView) convertView
					.findViewById(R.id.examno);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ExamCardItem temItem = mExamCardItemList.get(position);
		
		viewHolder.textNoView.setText(temItem.getStrNO());
		// A flag of "0" gives blue text on cardnoanswer, and anything else gives black on
		// examcarditem. Each branch resets both properties for recycled cells.
		if(temItem.getStrHaveAnswer().equals("0")){
			viewHolder.textNoView.setBackgroundResource(R.drawable.cardnoanswer);
			viewHolder.textNoView.setTextColor(Color.BLUE);
		}else{
			viewHolder.textNoView.setBackgroundResource(R.drawable.examcarditem);
			viewHolder.textNoView.setTextColor(Color.BLACK);
		}
		return convertView;
	}
	
	class ViewHolder {
		public TextView textNoView;
	}

}
