/*
 * Lists special columns for NewXcActivity, one row per column, showing a cover image, name, brief,
 * update date and article text. Cover images load through the activity's shared imageLoader and
 * options, so the activity must have both set before the list draws. Tapping anywhere on a row
 * opens SpecialBriefActivity with that column's guid and name. The list given to the constructor
 * is used directly as the adapter's data.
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
import com.meldaria.gwy.ui.NewXcActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class XcSpecialAdapter extends BaseAdapter {
	private List<SpecailColummnInfo> mList;
	private NewXcActivity activity;
	public XcSpecialAdapter(NewXcActivity activity,List<SpecailColummnInfo> inList){
		this.activity=activity;
		mList=inList;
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
		// Ids are positions, so an id follows the caller's list order.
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
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		
			viewHolder2 holder2;
			// Views are looked up only when a row is first inflated; recycled rows reuse the
			// holder kept in the tag.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.special_item, null);
				holder2 = new viewHolder2();
				holder2.title= (TextView) convertView
						.findViewById(R.id.xc_special_title);
				holder2.img_thu = (ImageView) convertView
						.findViewById(R.id.xc_special_cover);
				holder2.brief = (TextView) convertView
						.findViewById(R.id.xc_special_brief);
				holder2.date = (TextView) convertView
						.findViewById(R.id.xc_special_update);
				holder2.article = (TextView) convertView
						.findViewById(R.id.xc_special_article);
				convertView.setTag(holder2);
			} else {
				holder2=(viewHolder2)convertView.getTag();
			}
			final SpecailColummnInfo item = mList.get(position);
			holder2.title.setText(item.getName());
			// displayImage is called on every bind, so a recycled ImageView is pointed at the new
			// row's photo URL. Null is passed as the loading listener.
			activity.imageLoader.displayImage(item.getPhoto(), holder2.img_thu,
					activity.options, null);
			holder2.brief.setText(item.getBrief());
			holder2.date.setText(item.getDate());
			holder2.article.setText(item.getArticle());
			
			// The click listener goes on the whole row and is reset on each bind so that it
			// captures the current item, not the item the recycled view showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(activity, SpecialBriefActivity.class);
					intent.putExtra("guid", item.getGuid());
					intent.putExtra("name", item.getName());
					activity.startActivity(intent);
				}
			});
		return convertView;
	}

	class viewHolder1 {
		TextView nameTextView;
		TextView nameBrief;
		CircleImageView headimgView;
	}

	class viewHolder2 {
		public TextView title;
		public TextView date;
		public ImageView img_thu;
		public TextView brief;
		public TextView article;
	}

}
