/*
 * Shows SpecailColummnInfo columns as special_item rows in a NewShenlunActivity list. getView
 * inflates a row when it is given no recycled view and keeps the child views in a viewHolder2 set
 * as the row's tag. It then fills the name, cover, brief, date and article text from the item at
 * that position. The cover is loaded by the activity's imageLoader with the activity's options.
 * Tapping a row starts SpecialBriefActivity with the column's guid and name.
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
import com.meldaria.gwy.ui.NewShenlunActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class SlSpecailAdapter  extends BaseAdapter{
	private NewShenlunActivity activity;
	private List<SpecailColummnInfo> mList;
	public SlSpecailAdapter(NewShenlunActivity activity, List<SpecailColummnInfo> inList) {

		this.activity = activity;
		// The activity's list is used directly, so getCount and getView follow its contents after
		// notifyDataSetChanged.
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

		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// All rows share one layout, so the tag of any convertView is a viewHolder2.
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
		// The activity's options and no loading listener are passed, so every row's cover uses the
		// same settings.
		activity.imageLoader.displayImage(item.getPhoto(),holder2.img_thu, activity.options, null);
		holder2.brief.setText(item.getBrief());
		holder2.date.setText(item.getDate());
		holder2.article.setText(item.getArticle());
		// The listener is replaced on each bind so that a recycled row opens the column it now
		// shows. The guid and name are read from the captured item at tap time.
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
