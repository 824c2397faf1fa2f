/*
 * Shows SpecailColummnInfo entries as rows with a name and a picture, and a tap opens
 * NewMainCourseInfoActivity with that entry's guid. The BaseActivity passed in supplies the
 * inflater and also the shared imageLoader and options used to fetch each picture. Views found on
 * first inflation are cached in a ViewHolder set as the row's tag, so reuse skips the lookups.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecailColummnInfo;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class MainCourseAdapter extends BaseAdapter {

	private BaseActivity activity;
	private List<SpecailColummnInfo> mList;

	public MainCourseAdapter(BaseActivity activity2,
			List<SpecailColummnInfo> incourselist) {
		mList = incourselist;
		activity = activity2;
		
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder {
		public TextView classCDName;
		public ImageView classImage;

	}
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.maincourseitem, null);
			
			viewHolder = new ViewHolder();

			viewHolder.classImage = (ImageView)convertView.findViewById(
					R.id.activity_class_item_pic);
			viewHolder.classCDName = (TextView)convertView.findViewById(
					R.id.activity_class_item_text);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SpecailColummnInfo columnInfo = mList.get(position);
		// This runs on every bind, recycled row or not, so the image view always receives the
		// current entry's photo address. The trailing null means no loading listener is attached.
		activity.imageLoader.displayImage(columnInfo.getPhoto(),
				viewHolder.classImage,
				activity.options, null);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("guid", columnInfo.getGuid());
				intent.setClass(activity, NewMainCourseInfoActivity.class);
				activity.startActivity(intent);
			}
		});
		viewHolder.classCDName.setText(columnInfo.getName());
		return convertView;
	}

}
