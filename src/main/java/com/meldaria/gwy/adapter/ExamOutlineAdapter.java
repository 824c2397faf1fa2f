/*
 * Lists exam outline entries, each row showing the title, date, subject, course and brief from an
 * ExamOutlineInfo. Tapping the title, brief or date opens ShowWebPageActivity with the entry's
 * content as the "url" extra and "1" as the type. The adapter holds the caller's list itself, so
 * appendList and removeList change that same list, and the caller must notify the adapter
 * afterwards.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.ExamOutlineInfo;
import com.meldaria.gwy.ui.ExamOutlineActivity;
import com.meldaria.gwy.ui.ShowWebPageActivity;

import java.util.List;

public class ExamOutlineAdapter extends BaseAdapter {
	private ExamOutlineActivity activity;
	private List<ExamOutlineInfo> outlineList;
	public ExamOutlineAdapter(ExamOutlineActivity activity,List<ExamOutlineInfo> inlist){
		this.activity = activity;
		outlineList = inlist;
	}
	/**
	 * Adds the new entries after the existing ones. For example, 10 shown rows plus 5 loaded
	 * entries give 15 rows.
	 */
	public void appendList(List<ExamOutlineInfo> inlist){
		outlineList.addAll(inlist);
	}
	/**
	 * Removing every element of the list from itself leaves the list empty.
	 */
	public void removeList(){
		outlineList.removeAll(outlineList);
	}
	@Override
	public int getCount() {
		return outlineList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bkznitem, null);
			viewHolder = new ViewHolder();
			viewHolder.textTitle = (TextView) convertView
					.findViewById(R.id.bkznname);
			viewHolder.textDate = (TextView) convertView
					.findViewById(R.id.bkzndate);
			viewHolder.textTag = (TextView) convertView
					.findViewById(R.id.bkzntag);
			viewHolder.texKeyword = (TextView) convertView
					.findViewById(R.id.bkznkeyword);
			viewHolder.textBrief = (TextView) convertView
					.findViewById(R.id.bkznbrief);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		

		// The tag column shows the subject, and the keyword column shows the course.
		ExamOutlineInfo item = outlineList.get(position);
		viewHolder.textTitle.setText(item.getTitle());
		viewHolder.textDate.setText(item.getDate());
		viewHolder.textTag.setText(item.getSubject());
		viewHolder.texKeyword.setText(item.getCourse());
		viewHolder.textBrief.setText(item.getBrief());
		
		
		// The listeners are set again on every bind, so a recycled row opens the entry now at this
		// position rather than the one it first showed.
		viewHolder.textTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent =new Intent();
		    	intent.putExtra("url", item.getContent());
		    	intent.putExtra("type","1");
		    	intent.setClass(activity, ShowWebPageActivity.class);
		    	activity.startActivity(intent);	
			}
		});
		// The brief and the date open the same page as the title, with the same extras.
		viewHolder.textBrief.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent =new Intent();
		    	intent.putExtra("url", item.getContent());
		    	intent.putExtra("type","1");
		    	intent.setClass(activity, ShowWebPageActivity.class);
		    	activity.startActivity(intent);	
			}
		});
		viewHolder.textDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent =new Intent();
		    	intent.putExtra("url", item.getContent());
		    	intent.putExtra("type","1");
		    	intent.setClass(activity, ShowWebPageActivity.class);
		    	activity.startActivity(intent);	
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView textTitle;
		public TextView textDate;
		public TextView textTag;
		public TextView texKeyword;
		public TextView textBrief;
	}

}
