/*
 * Lists BkznTagInfo tags as single text rows and passes a tapped tag's text to
 * BkznActivity.SearchArea, so the search itself runs in the activity.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.BkznTagInfo;
import com.meldaria.gwy.ui.BkznActivity;

import java.util.List;

public class BkznTagAdapter extends BaseAdapter {

	private BkznActivity activity;
	private List<BkznTagInfo> taglist;
	
	public BkznTagAdapter(BkznActivity activity,List<BkznTagInfo> inlist) {
		this.activity = activity;
		// Keeps the caller's list object, so changes the caller makes to it show up once the
		// adapter is notified.
		taglist = inlist;
	}
	
	@Override
	public int getCount() {
		return taglist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the tag entry.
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
			convertView = mInflater.inflate(R.layout.tagitem, null);
			viewHolder = new ViewHolder(); 
			viewHolder.textTagName = (TextView) convertView.findViewById(R.id.tv_group_text);
			convertView.setTag(viewHolder); 
		}else{
			viewHolder = (ViewHolder) convertView.getTag(); 
		}
		final BkznTagInfo item = taglist.get(position);
		viewHolder.textTagName.setText(item.getTag());
		// The listener is set on each bind, so a recycled row searches for the tag it currently
		// shows.
		viewHolder.textTagName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.SearchArea(item.getTag());
			}
		});
		return convertView;
	}
	class ViewHolder {
		public TextView textTagName;
	}

}
