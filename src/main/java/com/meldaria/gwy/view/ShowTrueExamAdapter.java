/*
 * Draws each exam card item as a numbered cell whose look marks whether it has been answered.
 * AppendList swaps in the caller's list by reference, and getCount, getItem and getView all read
 * that list. InitShowExamCardActivity must be called first, because getView takes its inflater
 * from the activity. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.meldaria.gwy.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.ShowTrueExamActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowTrueExamAdapter extends BaseAdapter{

	private ShowTrueExamActivity mShowTrueExamActivity;
	private int nType = 0;
	
	private List<ExamCardItem> mExamCardItemList = new ArrayList<ExamCardItem>();
	
	public void InitShowExamCardActivity(ShowTrueExamActivity inActivity)
	{
		nType = 0;
		mShowTrueExamActivity   = inActivity;
		
	}

	/**
	 * Replaces the held list with the caller's own list, which is kept rather than copied.
	 */
	public void AppendList(List<ExamCardItem> inList)
	{
		mExamCardItemList = inList;
	}
	
	@Override
	public int getCount() {
		return mExamCardItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mExamCardItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater mInflater = mShowTrueExamActivity.getLayoutInflater();
		ViewHolder viewHolder = null;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.carditem, null);
			viewHolder = new ViewHolder();
			viewHolder.textNoView = (TextView) convertView.findViewById(R.id.examno);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		
		ExamCardItem temItem = mExamCardItemList.get(position);
		
		viewHolder.textNoView.setText(temItem.getStrNO());
		// A flag of "0" marks an unanswered question with the cardnoanswer background and blue
		// text; any other value gets the normal cell in black. Both branches set both properties,
		// so a recycled cell never keeps its earlier look.
		if(temItem.getStrHaveAnswer().equals("0"))
		{
			viewHolder.textNoView.setBackgroundResource(R.drawable.cardnoanswer);
			viewHolder.textNoView.setTextColor(Color.BLUE);
		}
		else
		{
			viewHolder.textNoView.setBackgroundResource(R.drawable.examcarditem);
			viewHolder.textNoView.setTextColor(Color.BLACK);
		}

		return convertView;
	}
	
class ViewHolder
{
	public TextView textNoView;	
}

}
