/*
 * Shows special articles (SpecialArticleInfo) in mainarticle_item rows, each with a title, a cover
 * image loaded through the host activity's image loader, and two counters. A tap on a row opens
 * either ShowArticle or ShowLinkVideoActivity, depending on the item's isbuy value. When a row is
 * first inflated, its text block is resized from the screen width, and recycled rows keep that
 * width.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.ShowLinkVideoActivity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MainArticleAdapter extends BaseAdapter {

	private BaseActivity activity;
	/**
	 * The list is held by reference, and getCount and getView read the caller's list directly.
	 */
	private List<SpecialArticleInfo> mList;

	public MainArticleAdapter(BaseActivity activity,
			List<SpecialArticleInfo> inList) {
		this.activity = activity;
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
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	class viewHolder1 {
		CircleImageView headimgView;
		TextView nameTextView;
		TextView nameBrief;

	}

	class viewHolder2 {
		public TextView title;
		public TextView brief;
		public TextView date;
		public TextView article;
		public ImageView img_thu;

	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = activity.getLayoutInflater();
		viewHolder2 holder2;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mainarticle_item, null);

			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView
					.findViewById(R.id.xc_special_title);
			holder2.img_thu = (ImageView) convertView
					.findViewById(R.id.xc_special_cover);
			holder2.date = (TextView) convertView
					.findViewById(R.id.xc_special_read);
			holder2.article = (TextView) convertView
					.findViewById(R.id.xc_special_update);
			convertView.setTag(holder2);
			// Runs only for newly inflated rows, since a recycled view already has its width set.
			InitControlSize(convertView);
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final SpecialArticleInfo item = mList.get(position);
		holder2.title.setText(item.getTitle());
		// The loader belongs to the activity, so its caching and display settings come from
		// BaseActivity rather than from this adapter.
		ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		holder2.date.setText(item.getReadcount());
		holder2.article.setText(item.getCommentcount());

		// An isbuy of "0" opens the article with key "know", and "4" opens the linked video with
		// the value from getdPrice as its path. Any other value makes the tap do nothing. strType
		// must be non-null.
		final String strType = item.getIsbuy();
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (strType.equals("0")) {
					Intent intent = new Intent();
					intent.setClass(activity, ShowArticle.class);
					intent.putExtra("guid", item.getGuid());
					intent.putExtra("key", "know");
					activity.startActivity(intent);
				}
				if (strType.equals("4")) {
					Intent intent = new Intent();
					intent.setClass(activity, ShowLinkVideoActivity.class);
					intent.putExtra("guid", item.getGuid());
					intent.putExtra("path", item.getdPrice());
					activity.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Sets the text block txtlay to the screen width minus 220 pixels, e.g. a screen 1080 px wide
	 * gives 860 px. The cast needs txtlay to sit inside a LinearLayout so that its params are
	 * LinearLayout.LayoutParams.
	 */
	public void InitControlSize(View convertView) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		int w = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;
		LinearLayout zoombox = (LinearLayout) convertView
				.findViewById(R.id.txtlay);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) zoombox
				.getLayoutParams();
		linearParams.width = w - 220;
		zoombox.setLayoutParams(linearParams);

	}

}
