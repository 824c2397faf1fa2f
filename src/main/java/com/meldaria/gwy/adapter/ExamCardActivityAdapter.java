/*
 * Shows each ExamCardItem as one numbered cell inflated from carditem, using the
 * ExamCardActivity's inflater. The constructor keeps the caller's list itself, not a copy, so
 * changes the caller makes appear once the adapter is notified. Each cell's style depends only on
 * the item's answered flag.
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
import com.meldaria.gwy.ui.ExamCardActivity;

import java.util.List;

public class ExamCardActivityAdapter extends BaseAdapter {
	private ExamCardActivity activity;
	private List<ExamCardItem> mExamCardItemList;
	/**
	 * Neither argument may be null, since getCount and getView use the list and the activity
	 * directly.
	 */
	public ExamCardActivityAdapter(ExamCardActivity activity,List<ExamCardItem> inList){
		this.activity = activity;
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
		LayoutInflater mInflater = activity.getLayoutInflater();
		// The holder is stored in the cell's tag, so findViewById runs only when a new cell is
		// inflated and recycled cells reuse their looked-up views.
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
		// A flag equal to "0" picks the cardnoanswer background with blue text, and any other
		// value, such as "1", picks examcarditem with black. Both branches set both properties, so
		// a recycled cell never keeps the previous item's style. The flag must not be null.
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
