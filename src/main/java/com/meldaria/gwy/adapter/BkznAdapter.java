/*
 * Shows BkznInfo entries with title, date, tag, keywords and brief. Tapping the title, brief or
 * date opens ShowBkznActivity with the entry's guid and title. The adapter works on the list
 * object it was given, so appendList and removeList also change the caller's list, and the list
 * view redraws only once the adapter is notified.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.BkznInfo;
import com.meldaria.gwy.ui.BkznActivity;
import com.meldaria.gwy.ui.ShowBkznActivity;

import java.util.List;

public class BkznAdapter extends BaseAdapter {

	private BkznActivity activity;
	private List<BkznInfo> bkznlist;
	
	public BkznAdapter(BkznActivity activity,List<BkznInfo> inlist) {
		this.activity = activity;
		bkznlist = inlist;
	}
	
	public void appendList(List<BkznInfo> inlist) {
		// Adds the new entries after the existing ones.
		bkznlist.addAll(inlist);
	}
	
	public void removeList() {
		// Removing all of the list's own elements empties it, which leaves getCount at 0.
		bkznlist.removeAll(bkznlist);
	}
	
	@Override
	public int getCount() {
		return bkznlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the BkznInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder; 
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bkznitem, null);
			viewHolder = new ViewHolder(); 
			viewHolder.textTitle = (TextView) convertView.findViewById(R.id.bkznname);
			viewHolder.textDate = (TextView) convertView.findViewById(R.id.bkzndate);
			viewHolder.textTag = (TextView) convertView.findViewById(R.id.bkzntag);
			viewHolder.texKeyword = (TextView) convertView.findViewById(R.id.bkznkeyword);
			viewHolder.textBrief = (TextView) convertView.findViewById(R.id.bkznbrief);
			convertView.setTag(viewHolder); 
		}else{
			viewHolder = (ViewHolder) convertView.getTag(); 
		}
		// item is final so the three listeners below capture this row's entry. Because they are
		// set again on each bind, a recycled view never opens an earlier entry.
		final BkznInfo item = bkznlist.get(position);
		
		viewHolder.textTitle.setText(item.getTitle());
		viewHolder.textDate.setText(item.getDate());
		viewHolder.textTag.setText(item.getTag());
		viewHolder.texKeyword.setText(item.getKeywords());
		viewHolder.textBrief.setText(item.getBrief());
		
		// All three listeners build the same intent. The tag and keyword views get no listener.
		viewHolder.textTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());	
				intent.putExtra("title", item.getTitle());
				intent.setClass(activity, ShowBkznActivity.class);
				activity.startActivity(intent);
			}
		});
		
		viewHolder.textBrief.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());	
				intent.putExtra("title", item.getTitle());
				intent.setClass(activity, ShowBkznActivity.class);
				activity.startActivity(intent);
			}
		});
		
		viewHolder.textDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", item.getGuid());	
				intent.putExtra("title", item.getTitle());
				intent.setClass(activity, ShowBkznActivity.class);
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
