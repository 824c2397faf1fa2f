/*
 * Feeds a ListView that shows one course: row 0 is a header filled from the response's icon, name,
 * class hours, brief and training body, and each later row is one entry of the response's course
 * list. The constructor keeps the response and its list, and getCount, getItemViewType and getView
 * share the same offset of one, so row n shows course n-1. Each row view is inflated once per type
 * and its child views are cached in a holder stored as the view's tag, so recycled views skip the
 * lookups. Tapping a course row passes that course's guid, permission, url and name to the
 * activity's openVideo.
 */
package com.meldaria.gwy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.MicroCourseInfo;
import com.meldaria.gwy.entity.MicroCourseInfoResponse;
import com.meldaria.gwy.ui.MicroCourseInfoActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class MicroCourseInfoAdapter extends BaseAdapter{
	
	private MicroCourseInfoActivity activity;

	/**
	 * Read once in the constructor and then indexed by row. getCount calls size() on it, so the
	 * response must supply a non-null list.
	 */
	private List<MicroCourseInfo> courseList;
	private MicroCourseInfoResponse courseInfoResponse;

	public MicroCourseInfoAdapter(MicroCourseInfoActivity activity,
			MicroCourseInfoResponse inResponse) {
		this.activity = activity;
		this.courseInfoResponse = inResponse;

		this.courseList = inResponse.getCourselist();
	}

	/**
	 * Caches the header row's child views so a recycled header skips findViewById.
	 */
	class viewHolder1 {
		
		ImageView logImg;
		TextView textCourseName;
		TextView textKeshi;
		TextView textBrief;
		TextView textPxjg;
	}
	/**
	 * Caches a course row's name, label and clickable area.
	 */
	class viewHolder2 {
		
		public LinearLayout courseLayout;
		public TextView textName;
		public TextView textBrief;
		public CircleImageView imgView;
	}

	// One extra row for the course header
	@Override
	public int getCount() {

		return courseList.size() + 1;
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
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Row 0 is the header and every other row is a course row. Because getViewTypeCount is 2, the
	 * list only hands back a convertView of the same type, which is why the tag casts below hold.
	 */
	@Override
	public int getItemViewType(int position) {

		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity
				.getLayoutInflater();

		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;

		final int type = getItemViewType(position);
		
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = mInflater.inflate(R.layout.microcourseinfo,
						null);

				holder1 = new viewHolder1();
				holder1.logImg = (ImageView) convertView
						.findViewById(R.id.newsitemicon);
				holder1.textCourseName = (TextView) convertView
						.findViewById(R.id.coursename);
				holder1.textKeshi = (TextView) convertView
						.findViewById(R.id.coursekeshi);
				holder1.textBrief = (TextView) convertView
						.findViewById(R.id.coursebrief);
				holder1.textPxjg = (TextView) convertView
						.findViewById(R.id.coursepxjg);

				convertView.setTag(holder1);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.microcoursediritem, null);
				
				holder2 = new viewHolder2();
				holder2.textName = (TextView) convertView.findViewById(R.id.itemplayname);
				holder2.textBrief = (TextView) convertView.findViewById(R.id.itemplaybrief);
				holder2.courseLayout = (LinearLayout) convertView.findViewById(R.id.courseinfolay);
				
				convertView.setTag(holder2);
				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			}
		}

		switch (type) {
		case 0:
			
			// The icon loads through the activity's shared imageLoader and display options. The
			// text lines come from the response, with the class-hour count and training body
			// wrapped in fixed labels.
			activity.imageLoader.displayImage(courseInfoResponse.getIconimg(), holder1.logImg,activity.options, null);

			holder1.textCourseName.setText(courseInfoResponse.getName());
			holder1.textKeshi.setText("课时："+courseInfoResponse.getKeshi()+"课时");
			holder1.textBrief.setText(courseInfoResponse.getBrief());
			holder1.textPxjg.setText("培训机构："+courseInfoResponse.getPxjg());
			break;
		case 1:

			// Shifted by one for the header. With three courses getCount is 4, and position 2
			// shows courseList index 1; (2-1)%2 is 1, so that row gets the light background.
			final MicroCourseInfo courseInfo = courseList.get(position - 1);

			if ((position - 1) % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
			} else {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
			}
			holder2.textName.setText(courseInfo.getName());
			// A permission of "0" shows one label and any other value shows the other.
			// getPermission must not return null, since equals is called on it.
			if(courseInfo.getPermission().equals("0")){
				holder2.textBrief.setText("免费试听");
			}else{
				holder2.textBrief.setText("收费课程");
			}
			
			// A new listener is set on every bind, replacing the one left on a recycled view, so a
			// tap always opens the course now shown. courseInfo is final so the listener can
			// capture it.
			holder2.courseLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.openVideo(courseInfo.getGuid(),courseInfo.getPermission(),courseInfo.getUrl(),courseInfo.getName());
				}
			});


			break;
		default:
			break;
		}
		return convertView;
	}
}
