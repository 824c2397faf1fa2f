/*
 * Lists MemberCourseInfo records for a MemberBuyedCourseActivity, each row showing name, date,
 * account and an image, plus a button that opens MicroCourseInfoActivity for that record's guid.
 * The activity supplies the inflater along with the shared imageLoader and options that fetch each
 * image. Child views are looked up once per inflated row and kept in a ViewHolder set as its tag.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.MemberCourseInfo;
import com.meldaria.gwy.ui.MemberBuyedCourseActivity;
import com.meldaria.gwy.ui.MicroCourseInfoActivity;

import java.util.List;

public class MemberCourseAdapter extends BaseAdapter {

	private List<MemberCourseInfo> courselist;
	private MemberBuyedCourseActivity activity;
	
	public MemberCourseAdapter(MemberBuyedCourseActivity activity2,List<MemberCourseInfo> incourselist){
		activity=activity2;
		courselist=incourselist;
	}
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; getView reads courselist directly.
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
		// Each row view is inflated once; recycled rows skip inflation and the five lookups.
		if (convertView == null) { 
			convertView = mInflater.inflate(R.layout.membercourseitem,
					 null);
			viewHolder = new ViewHolder();
			
			viewHolder.textName = (TextView)convertView.findViewById(
					R.id.news_title);
			viewHolder.textDate = (TextView)convertView.findViewById(
					R.id.userbuydate);
			viewHolder.textAccount = (TextView)convertView.findViewById(
					R.id.useraccount);
			viewHolder.img = (ImageView)convertView.findViewById(
					R.id.pxjglogimg);
			viewHolder.btnCourse = (Button)convertView.findViewById(
					R.id.btncharge);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MemberCourseInfo item = courselist.get(position);
		viewHolder.textName.setText(item.getName());
		viewHolder.textDate.setText(item.getDate());
		viewHolder.textAccount.setText(item.getAccount());
		// The image address is the record's img field. It loads with the activity's shared options
		// and no listener on every bind.
		activity.imageLoader.displayImage(item.getImg(),
				viewHolder.img,activity.options,null);
		// Only the button opens the course, not the whole row. The listener is reset on each bind
		// so it carries this row's guid.
		viewHolder.btnCourse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("guid", item.getGuid());
				intent.setClass(activity, MicroCourseInfoActivity.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
	class ViewHolder {
		 public TextView textName;
		 public TextView textDate;
		 public TextView textAccount;
		 public Button btnCourse;
		 public ImageView img;
	}

}
