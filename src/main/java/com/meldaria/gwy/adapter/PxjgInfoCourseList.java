/*
 * Lists an institution's courses, with one row per course holding its image, name and brief.
 * getView inflates the row and a holder only when no recycled view is given, then binds the course
 * at that position. Tapping the image, the name or the brief starts PxjgCourseInfoActivity with
 * the course's guid. Images load through the activity's imageLoader and options.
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
import com.meldaria.gwy.entity.pxjgcourse;
import com.meldaria.gwy.ui.PxjgCourseInfoActivity;
import com.meldaria.gwy.ui.ShowPxjgActivity;
import com.meldaria.gwy.utils.MeasureTextView;

import java.util.List;

public class PxjgInfoCourseList extends BaseAdapter {
	private ShowPxjgActivity activity;
	private List<pxjgcourse> mPxjgCourseList;
   
	public PxjgInfoCourseList(ShowPxjgActivity inActivity,
			List<pxjgcourse> inPxjgList) {
		this.activity = inActivity;
		// Keeps the caller's list reference, so later changes the caller makes to that list show
		// up on the next redraw.
		this.mPxjgCourseList = inPxjgList;
	}

	@Override
	public int getCount() {
		return mPxjgCourseList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Unlike the other adapters here, this returns the course object itself.
		return mPxjgCourseList.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pxjginfocoursecell, null);
			viewHolder = new ViewHolder();
			viewHolder.textNoView = (TextView) convertView
					.findViewById(R.id.coursename);
			viewHolder.imgView = (ImageView) convertView
					.findViewById(R.id.newsitemicon);
			viewHolder.textBrief = (MeasureTextView) convertView
					.findViewById(R.id.news_title_brief);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// final so the click listeners below can capture it. The listeners are replaced on every
		// bind, so a recycled row opens the course it currently shows, not one it showed before.
		final pxjgcourse courseItem = mPxjgCourseList.get(position);
		viewHolder.textNoView.setText(courseItem.getName());
		viewHolder.textBrief
				.setText(courseItem.getBrief());
		// The course image loads asynchronously through the activity's shared loader and options.
		activity.imageLoader.displayImage(
				courseItem.getImg(),
				viewHolder.imgView, activity.options, null);
		// Image, name and brief all open the course details
		viewHolder.imgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds an explicit intent carrying the course guid as the "guid" extra.
				Intent intent = new Intent();
				intent.setClass(activity, PxjgCourseInfoActivity.class);
				intent.putExtra("guid", courseItem.getGuid());
				activity.startActivity(intent);
			}
		});
		
		viewHolder.textNoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, PxjgCourseInfoActivity.class);
				intent.putExtra("guid", courseItem.getGuid());
				activity.startActivity(intent);
			}
		});
		
		viewHolder.textBrief.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, PxjgCourseInfoActivity.class);
				intent.putExtra("guid", courseItem.getGuid());
				activity.startActivity(intent);
			}
		});

		return convertView;
	}
	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		public ImageView imgView;
		public TextView textNoView;
		public MeasureTextView textBrief;

	}
}
