/*
 * Turns a list of SpecialArticleInfo records into rows of the mainarticle_item layout for a
 * ShowCourseVideoActivity list. getView inflates a row once and keeps its child views in a
 * viewHolder2 stored as the row's tag. On every call it rebinds the title, cover image, read count
 * and comment count from the item at that position. The cover goes through the activity's
 * imageLoader, and a tap on the row passes the item's guid to the activity's openNewArticle.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.ui.ShowCourseVideoActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ShowCourseVideoAdapter extends BaseAdapter {
	private ShowCourseVideoActivity activity;
	/**
	 * The activity's list is held by reference, not copied, so changes the activity makes to it
	 * appear here after notifyDataSetChanged.
	 */
	private List<SpecialArticleInfo> mList;
	public ShowCourseVideoAdapter(ShowCourseVideoActivity activity, List<SpecialArticleInfo> incourselist) {

		this.activity = activity;
		mList = incourselist;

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

		// The position is used as the id, so an id names a slot in the list rather than a
		// particular article.
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// There is one row layout for every position, so the tag of any recycled convertView can
		// be cast to viewHolder2 in getView.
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
			convertView = mInflater.inflate(R.layout.mainarticle_item, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView.findViewById(R.id.xc_special_title);
			holder2.img_thu = (ImageView) convertView.findViewById(R.id.xc_special_cover);
			holder2.date = (TextView) convertView.findViewById(R.id.xc_special_read);
			holder2.article = (TextView) convertView.findViewById(R.id.xc_special_update);
			convertView.setTag(holder2);
			// The width is set only when a row is first inflated; recycled rows keep the width
			// they were given then.
			InitControlSize(convertView);
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final SpecialArticleInfo item = mList.get(position);
		holder2.title.setText(item.getTitle());
		// The wrapper points the loader at this row's ImageView, which may be a recycled view that
		// showed another item before.
		ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
		activity.imageLoader.displayImage(item.getPhoto(),imageAware);
		holder2.date.setText(item.getReadcount());
		holder2.article.setText(item.getCommentcount());
		// A new listener is set on each bind so that a recycled row opens the item it now shows,
		// not the one it was first built for.
		convertView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.openNewArticle(item.getGuid());
			}
		});
		return convertView;
	}
	// 文字区宽度 = 屏幕宽度 - 220 像素
	public void InitControlSize(View convertView)
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(dm);
		// Example: on a 1080-pixel-wide screen the text layout gets 860 pixels. The width is in
		// raw pixels, not density-independent units.
		int w=dm.widthPixels;
		int h=dm.heightPixels;
		LinearLayout  zoombox = (LinearLayout)convertView.findViewById(R.id.txtlay);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zoombox.getLayoutParams();
		linearParams.width  = w - 220;
		zoombox.setLayoutParams(linearParams);
	}

}
