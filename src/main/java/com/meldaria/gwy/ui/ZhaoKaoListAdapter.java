/*
 * Binds the activity's shared list of SubjectInfoList items to rows of a single layout. It reuses
 * recycled rows through a holder kept in each view's tag and stripes row backgrounds by position.
 * A tap on a row's category area opens ShowZhaoKaoActivity with that item's guid.
 */
package com.meldaria.gwy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;

import java.util.List;

public class ZhaoKaoListAdapter extends BaseAdapter {

	private ZhaoKaoListActivity activity;
	/**
	 * The constructor keeps the caller's list reference, so items the activity adds appear here
	 * once it calls notifyDataSetChanged.
	 */
	private List<SubjectInfoList> mList;
	
	public ZhaoKaoListAdapter(ZhaoKaoListActivity activity, List<SubjectInfoList> list) {
		this.activity = activity;
		this.mList = list;
	}
	
	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * The id is the position, so an id refers to a different item after the list is cleared and
	 * refilled.
	 */
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		// With one view type, every recycled convertView came from this adapter's layout and
		// carries a viewHolder2 tag.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder2 holder2 = null;
		LayoutInflater mInflater = activity.getLayoutInflater();
		// Inflates and looks up the child views only when there is no recycled row; recycled rows
		// get their holder back from the tag instead.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.zengcelistitem, null);
			holder2 = new viewHolder2();
			
			holder2.title = (TextView)convertView.findViewById(R.id.news_title);
			holder2.date = (TextView)convertView.findViewById(R.id.news_date);
			holder2.knowname = (TextView)convertView.findViewById(R.id.knowname);
			holder2.knowlauout = (LinearLayout)convertView.findViewById(R.id.knowarea);
			holder2.titlelauout = (LinearLayout)convertView.findViewById(R.id.categorylauout);
			convertView.setTag(holder2);
		}else {
			 holder2 = (viewHolder2)convertView.getTag();
		}   
		

		int p = position;
		final SubjectInfoList  tempSubjectInfoList = this.mList.get(position);
		// alternate row backgrounds
		if(p%2 == 0){
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		}else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}
		
		holder2.title.setText(tempSubjectInfoList.getTitle());
		holder2.date.setText(tempSubjectInfoList.getDate());
		holder2.knowname.setText("浏览"+tempSubjectInfoList.getBrief().toString());
		
		// The listener is set again on every bind because a recycled row would otherwise open the
		// item it showed before; it captures the final tempSubjectInfoList.
		holder2.titlelauout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.putExtra("type", "招考公告");
				intent.setClass(activity, ShowZhaoKaoActivity.class);
				activity.startActivity(intent);
			}
		});
		
		return convertView;
	}
	/**
	 * Holds a row's child views so getView does not search the layout each time a row is rebound.
	 */
	class viewHolder2{
		public TextView title;
		public TextView date;
		public TextView knowname;
		public LinearLayout knowlauout;
		public LinearLayout titlelauout;
	}

}
