/*
 * Turns SpecailColummnInfo columns into special_item rows for a SpecialActivity list. Rows are
 * inflated once and their child views are cached in a viewHolder2 stored as the tag. Every getView
 * call rebinds the name, cover, brief, date and article text from the item at that position.
 * Covers go through the activity's imageLoader by way of an ImageViewAware wrapper, and a tapped
 * row starts SpecialBriefActivity with the column's guid and name.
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
import com.meldaria.gwy.ui.SpecialActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class SpecialListAdaptet extends BaseAdapter {
	private SpecialActivity activity;
	private List<SpecailColummnInfo> mList;
	public SpecialListAdaptet(SpecialActivity activity, List<SpecailColummnInfo> inList) {

		this.activity = activity;
		// The list is stored by reference; getCount and getView read the activity's list directly
		// each time.
		mList = inList;

	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		// The position doubles as the id, so ids are not tied to particular columns.
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// One layout for all rows means any recycled convertView carries a viewHolder2 tag.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;
	}
	class viewHolder1{
		TextView nameTextView;
		CircleImageView headimgView;
		TextView nameBrief;
	}
	class viewHolder2 {
		public TextView title;
		public ImageView img_thu;
		public TextView brief;
		public TextView date;
		public TextView article;
	};

	@SuppressLint({"NewApi", "InlinedApi"})
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.special_item, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView.findViewById(R.id.xc_special_title);
			holder2.img_thu = (ImageView) convertView.findViewById(R.id.xc_special_cover);
			holder2.brief = (TextView) convertView.findViewById(R.id.xc_special_brief);
			holder2.date = (TextView) convertView.findViewById(R.id.xc_special_update);
			holder2.article = (TextView) convertView.findViewById(R.id.xc_special_article);
			convertView.setTag(holder2);
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final SpecailColummnInfo item = mList.get(position);
		holder2.title.setText(item.getName());
		// No display options are passed here, so the loader's configured defaults decide how the
		// cover is shown.
		ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
		activity.imageLoader.displayImage(item.getPhoto(),imageAware);
		holder2.brief.setText(item.getBrief());
		holder2.date.setText(item.getDate());
		holder2.article.setText(item.getArticle());
		// The listener is reset on each bind so that a recycled row opens the column it currently
		// displays.
		convertView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(activity,SpecialBriefActivity.class);
				intent.putExtra("guid",item.getGuid());
				intent.putExtra("name",item.getName());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

}
