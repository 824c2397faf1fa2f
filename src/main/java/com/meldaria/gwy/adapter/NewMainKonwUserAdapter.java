/*
 * Backs a list or grid of users with one row per UserIcon, showing the user's image next to the
 * user's name. The image is loaded through the hosting activity's shared imageLoader and options.
 * The list passed in is kept by reference, so later changes to it show once the list is refreshed.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.UserIcon;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;

import java.util.List;

public class NewMainKonwUserAdapter extends BaseAdapter {
	/**
	 * getCount, getItem and getView all index into this list, so valid positions run from 0 to its
	 * size minus 1.
	 */
	private List<UserIcon> mList;
	private BaseActivity activity;
	
	public NewMainKonwUserAdapter(BaseActivity activity, List<UserIcon> inList) {
		mList = inList;
		this.activity = activity;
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

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the tag; recycled rows reuse that holder
		// instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.knowinfohead_item, null);
			viewHolder = new ViewHolder();
			viewHolder.classImage = (CircleImageView) convertView
					.findViewById(R.id.xc_userhead_cover);
			viewHolder.classCDName = (TextView) convertView.findViewById(R.id.knowusername);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final UserIcon userIcon = mList.get(position);
		// Called on every bind, for new and recycled rows alike, so a reused row shows the current
		// user's image and not the one it held before.
		activity.imageLoader.displayImage(userIcon.getImg(), viewHolder.classImage,
				activity.options, null);
		viewHolder.classCDName.setText(userIcon.getName());
		return convertView;
	}
	
	class ViewHolder {
		public CircleImageView classImage;
		public TextView classCDName;
	}
}
