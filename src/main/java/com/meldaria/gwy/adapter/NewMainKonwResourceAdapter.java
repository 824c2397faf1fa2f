/*
 * Binds one row per KnowResourceInfo entry, positions mapping straight onto mList. Each bind sets
 * an alternating background, the text fields, the user photo through the activity's imageLoader,
 * and an icon chosen by the entry's resource type code. The same code decides the click: "0" opens
 * ShowArticle and "4" opens ShowLinkVideoActivity, both with the entry's guid.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowResourceInfo;
import com.meldaria.gwy.ui.ShowArticle;
import com.meldaria.gwy.ui.ShowLinkVideoActivity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.ui.base.DefineTextView;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewMainKonwResourceAdapter extends BaseAdapter {

	private BaseActivity activity = null;
	private List<KnowResourceInfo> mList;

	public NewMainKonwResourceAdapter(BaseActivity activity,
			List<KnowResourceInfo> inList) {
		this.activity = activity;
		mList = inList;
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
		viewHolder2 holder2 = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.mainknowinfo_item, null);

			holder2 = new viewHolder2();

			holder2.imgCover = (ImageView) convertView
					.findViewById(R.id.resource_cover);
			holder2.title = (TextView) convertView
					.findViewById(R.id.resource_title);
			holder2.brief = (DefineTextView) convertView
					.findViewById(R.id.resource_brief);
			holder2.knowname = (TextView) convertView
					.findViewById(R.id.konwexamname);
			holder2.usephoto = (CircleImageView) convertView
					.findViewById(R.id.konwuserphoto);
			holder2.useName = (TextView) convertView
					.findViewById(R.id.konwusername);
			holder2.count = (TextView) convertView.findViewById(R.id.konwecount);
			// Same id as imgCover, so both fields hold the same ImageView.
			holder2.iconImg = (ImageView) convertView
					.findViewById(R.id.resource_cover);
			// Captured once at inflation, before any bind can change the image, so it keeps the
			// layout's own drawable for restoring on non-video rows.
			holder2.defaultIcon = holder2.iconImg.getDrawable();
			convertView.setTag(holder2);

		} else {

			holder2 = (viewHolder2) convertView.getTag();
		}

		// 末班单数双数变色
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.viewitemlight);
		} else {
			convertView.setBackgroundResource(R.drawable.viewitemgray);
		}

		final KnowResourceInfo knowResourceInfo = mList.get(position);
		
		// The photo is loaded on every bind; passing false makes the wrapper skip checking the
		// view's actual size.
		ImageAware imageAware = new ImageViewAware(holder2.usephoto, false);
		activity.imageLoader.displayImage(knowResourceInfo.getUserphoto(),
				imageAware);

		holder2.title.setText(knowResourceInfo.getName());
		holder2.brief.setText(knowResourceInfo.getBrief());
		holder2.count.setText(knowResourceInfo.getCount());
		holder2.useName.setText(knowResourceInfo.getUsername());
		// Kept final so the click handler below can read it; a null type throws at equals.
		final String strType=knowResourceInfo.getResourceicon(); 
		
		// Only type "4" sets the video icon; other types get the layout's default image back.
		if (strType.equals("4")) {
			holder2.iconImg.setImageDrawable(convertView.getResources()
					.getDrawable(R.drawable.vidioicon));
		} else {
			holder2.iconImg.setImageDrawable(holder2.defaultIcon);
		}

		// Code "0" also passes key "know", and "4" passes the video path; any other code leaves
		// the click with no effect.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (strType.equals("0")){
					Intent intent = new Intent();
					intent.setClass(activity, ShowArticle.class);
					intent.putExtra("guid", knowResourceInfo.getGuid());
					intent.putExtra("key", "know");
					activity.startActivity(intent);
				}
				if (strType.equals("4")){
					Intent intent = new Intent();
					intent.setClass(activity, ShowLinkVideoActivity.class);
					intent.putExtra("guid", knowResourceInfo.getGuid());
					intent.putExtra("path", knowResourceInfo.getVideopath());
					activity.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	class viewHolder2 {
		public ImageView imgCover;
		public TextView title;
		public DefineTextView brief;
		public TextView knowname;
		public ImageView iconImg;
		public Drawable defaultIcon;
		public TextView count;
		public CircleImageView usephoto;
		public TextView useName;
	}

}
