/*
 * Shows one training organisation's courses as a list with a header row. Position 0 shows the
 * organisation name from the response, and each later position shows one course with its name,
 * type, level, price, comment count and image. Course images are loaded through the hosting
 * activity's imageLoader and options. Tapping a course row or its image opens the course detail
 * screen with the course guid. The course list is read from the response once, in the constructor.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgCourseResponse;
import com.meldaria.gwy.entity.pxjgcourse;
import com.meldaria.gwy.ui.PxjgCourseActivity;
import com.meldaria.gwy.ui.PxjgCourseInfoActivity;

import java.util.List;

public class PxjgCourseAdapter extends BaseAdapter {
	private List<pxjgcourse> courseList;
	private PxjgCourseActivity activity;
	/**
	 * Kept for the header row, which reads the organisation name at bind time.
	 */
	private PxjgCourseResponse courseResponse;
	
	public PxjgCourseAdapter(PxjgCourseActivity activity, PxjgCourseResponse inResponse)
	{
		this.activity = activity;
		courseResponse = inResponse;
		courseList = inResponse.getCourselist();
	}
	@Override
	public int getCount() {
		// The extra slot is the header: three courses give a count of 4, covering positions 0
		// through 3. An empty course list still gives 1, the header alone.
		return courseList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the course at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 /** 
     * 这里的作用是返回你总共有多少个不同的View,不要被convertView困住了。 
     */  
	@Override
	public int getViewTypeCount() {
		// Declaring two types makes the list hand getView only recycled rows of the matching type,
		// so the tag cast in the recycled branch finds the right holder class.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		if ( position == 0 )
			return 0;
		return 1;
	}
	
	class viewHolder1 {
		TextView textViewName;
		ImageView logImg;
	}
	
	class viewHolder2 {
		public TextView title;
		public TextView brief;
		public TextView textType;
		public TextView levelView;
		public TextView textComment;
		public TextView textPrice;
		public ImageView imgIcon;
		public LinearLayout layout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		   // This one value picks the layout, the holder class and the binding in all three
		   // switches below, so they must stay in step with getItemViewType.
		   int type = getItemViewType(position);
		     if(convertView == null)
		     {
		    	 switch (type) {
					case 0:
						 convertView = mInflater.inflate(R.layout.pxjgcourseone, null);
						 holder1 = new viewHolder1();
						 holder1.textViewName=(TextView) convertView.findViewById(R.id.news_short_content);
						 convertView.setTag(holder1);
						break;
					case 1:
						convertView = mInflater.inflate(R.layout.pxjgcourselistitem, null);
						holder2 = new viewHolder2();
						holder2.title = (TextView) convertView.findViewById(R.id.pxjgcoursename);					
				    	holder2.imgIcon = (ImageView) convertView.findViewById(R.id.pxjglogimg);
				    	holder2.levelView = (TextView) convertView.findViewById(R.id.pxjgcoursegrade);
				    	holder2.textType = (TextView) convertView.findViewById(R.id.pxjgcoursetype);
				    	holder2.textPrice = (TextView) convertView.findViewById(R.id.pxjgcourseprice);
				    	holder2.textComment = (TextView) convertView.findViewById(R.id.pxjgcomment);
				    	holder2.layout = (LinearLayout) convertView.findViewById(R.id.pxjglayname);
				    	convertView.setTag(holder2);
						break;
					}
		      }else {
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
				holder1.textViewName.setText(courseResponse.getName());
				break;
			case 1: {
					// position 0 is the header row
					final pxjgcourse courseItem  = courseList.get(position-1);
					holder2.title.setText(courseItem.getName());
					holder2.textType.setText(courseItem.getType());
					holder2.levelView.setText(courseItem.getLevel());			
					holder2.textPrice.setText(courseItem.getPrice());
					holder2.textComment.setText(courseItem.getCommentcount());
					activity.imageLoader.displayImage(courseItem.getImg(), holder2.imgIcon, activity.options, null);
					// Set on every bind so a recycled row opens the course it now shows; the row
					// and the image lead to the same screen.
					holder2.layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent( );
							intent.putExtra("guid", courseItem.getGuid());
							intent.setClass(activity, PxjgCourseInfoActivity.class);
							activity.startActivity(intent);
						}
					});
					holder2.imgIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent( );
							intent.putExtra("guid", courseItem.getGuid());
							intent.setClass(activity, PxjgCourseInfoActivity.class);
							activity.startActivity(intent);
						}
					});
				}
				break;
			}			     		     			     			     
		return convertView;
	}
}
