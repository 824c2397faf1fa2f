/*
 * Lists training organisations, each row showing the name, the comment count, a logo and a nested
 * list of that organisation's courses. The logo is loaded through the hosting activity's shared
 * imageLoader and options. Tapping either the name area or the logo opens the organisation detail
 * screen with its guid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.PxjgInfoList;
import com.meldaria.gwy.ui.PxjgInfoActivity;
import com.meldaria.gwy.ui.ShowPxjgActivity;
import com.meldaria.gwy.utils.Utility;

import java.util.List;

public class PxjgAdapter  extends BaseAdapter {
	private List<PxjgInfoList> pxjgList;
	private ShowPxjgActivity activity;
	
	public PxjgAdapter(ShowPxjgActivity activity, List<PxjgInfoList> inPxjgList)
	{
		this.activity = activity;
		pxjgList = inPxjgList;
	}
	@Override
	public int getCount() {
		return pxjgList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the PxjgInfoList at that position, so callers
		// that want the entity must index their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2 = null;
		   getItemViewType(position);
		     // On a fresh row the child views are looked up once and cached in the tag; recycled
		     // rows reuse the cached holder.
		     if(convertView == null)
		     {
		    	 holder2 = new viewHolder2();
		    	 convertView = mInflater.inflate(R.layout.pxjginfo, null);
		    	 holder2.paxjLayout = (LinearLayout)convertView.findViewById(R.id.pxjglayname);
		    	 holder2.name = (TextView) convertView.findViewById(R.id.news_title);
		         holder2.comment = (TextView) convertView.findViewById(R.id.news_short_content);
		         holder2.img = (ImageView) convertView.findViewById(R.id.pxjglogimg);
		         holder2.listView = (ListView) convertView.findViewById(R.id.home_news_top);
		    	 convertView.setTag(holder2);
		      }else{
		        holder2 = (viewHolder2) convertView.getTag();
		      }	 			     		      
		       final PxjgInfoList tempPxjgInfoList  = pxjgList.get(position);
		       int pos = position - 1;
		       holder2.name.setText(tempPxjgInfoList.getName());
		       // The comment count is displayed as text and also stored as the view's tag.
		       holder2.comment.setTag(tempPxjgInfoList.getCommentcount());
		       holder2.comment.setText(tempPxjgInfoList.getCommentcount());
		       activity.imageLoader.displayImage(tempPxjgInfoList.getLogimg(), holder2.img, activity.options, null);
		       // A new course adapter is built on every bind, so a recycled row's nested list
		       // shows the current organisation's courses.
		       holder2.listView.setAdapter(new PxjgInfoCourseList(activity, tempPxjgInfoList.getCourselist()));
		       // Runs after setAdapter, so it is handed the nested list already holding this
		       // organisation's courses.
		       Utility.setListViewHeightBasedOnChildren(holder2.listView);
		       // Both listeners are set on every bind so they capture the organisation now shown;
		       // the name area and the logo lead to the same screen.
		       holder2.paxjLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.setClass(activity, PxjgInfoActivity.class);
						intent.putExtra("guid", tempPxjgInfoList.getGuid());
						activity.startActivity(intent);
					}
				});
		       holder2.img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.setClass(activity, PxjgInfoActivity.class);
						intent.putExtra("guid", tempPxjgInfoList.getGuid());
						activity.startActivity(intent);						
						}
					});
		return convertView;
	}
	class viewHolder2 {	
		public TextView name;
		public TextView comment;
		public ImageView img;
		public ListView listView;
		public LinearLayout paxjLayout;
		public TextView address;
		public TextView disants;		
		}
	class viewHolder1 {
	    Button btnArea;
        Button btnPlace;
        Button btnCategory;
    }
}
