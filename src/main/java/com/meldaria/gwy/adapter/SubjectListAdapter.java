/*
 * Shows one row per SubjectInfoList entry, with its title and brief and no header row. Rows
 * alternate between gray and light backgrounds by position, and the icon background alternates
 * with them. Tapping the title or the brief opens SubjectInfoActivity with the entry's title and
 * guid plus the owning activity's mstrCategoryGuid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.SubjectInfoActivity;
import com.meldaria.gwy.ui.SubjectListActivity;

import java.util.List;

public class SubjectListAdapter extends BaseAdapter {
	
	/**
	 * Source of the inflater, of mstrCategoryGuid and of the context used to start the next
	 * screen.
	 */
	private SubjectListActivity activity;
	private List<SubjectInfoList> subjectItemList;
	
	public SubjectListAdapter(SubjectListActivity activity, List<SubjectInfoList> inSubjectList) {
		this.activity=activity;
		
		subjectItemList = inSubjectList;
		
	}

	@Override
	public int getCount() {
		// One row per entry; an empty list shows nothing.
		return subjectItemList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ItemHolder itemHolder=null;
		int type = getItemViewType(position); 
		if (convertView == null) {
	
			convertView = mInflater.inflate(R.layout.homepagesubitem,
					null);
			itemHolder = new ItemHolder();
			itemHolder.title = (TextView) convertView
					.findViewById(R.id.news_title);
			itemHolder.brief = (TextView) convertView
					.findViewById(R.id.news_short_content);
			itemHolder.imgIcon=(ImageView) convertView
					.findViewById(R.id.newsitemicon);
			convertView.setTag(itemHolder);
		
		}else{
			// There is only one layout here, so any recycled view carries an ItemHolder tag.
			itemHolder = (ItemHolder) convertView.getTag();

			
		}
		// Position maps directly to list index because there is no header row.
		final SubjectInfoList tempSubjectInfoList = subjectItemList.get(position);
		int count = position;
		// Even positions (0, 2, …) get the gray row with the red icon background, and odd
		// positions get the light row with the plain icon. Both are set on every bind because
		// recycled rows keep their old backgrounds.
		if (count % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
			itemHolder.imgIcon.setBackgroundResource(R.drawable.viewitemlefticonred);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemlight);
			itemHolder.imgIcon.setBackgroundResource(R.drawable.viewitemlefticon);
		}
		
		itemHolder.title.setText(tempSubjectInfoList.getTitle());
		itemHolder.brief.setText(tempSubjectInfoList.getBrief());
		// Rebound on each call so a recycled row opens its current entry. Title and brief start
		// the same screen with identical extras.
		itemHolder.title
		.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("title", tempSubjectInfoList.getTitle());
				intent.putExtra("guid", tempSubjectInfoList.getGuid());				
				intent.putExtra("categoryguid",activity.mstrCategoryGuid);
				intent.setClass(activity, SubjectInfoActivity.class);

				activity.startActivity(intent);
			}
		});
		itemHolder.brief
		.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("title", tempSubjectInfoList.getTitle());
				intent.putExtra("guid", tempSubjectInfoList.getGuid());				
				intent.putExtra("categoryguid",activity.mstrCategoryGuid);
				intent.setClass(activity, SubjectInfoActivity.class);

				activity.startActivity(intent);
			}
		});
		return convertView;
	}
	
	
	/**
	 * Cached child views of a row, stored as the view's tag.
	 */
	class ItemHolder {
		public ImageView imgIcon;
		public TextView title;
		public TextView brief;

	}

}
