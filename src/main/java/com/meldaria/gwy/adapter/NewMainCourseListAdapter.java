/*
 * Lists subjects from SubjectInfoList entries, each row showing a cover image, title, brief and
 * date. The cover image is loaded through the activity's Universal Image Loader instance. Tapping
 * a row starts NewMainCourseInfoActivity with that entry's guid as the "guid" extra.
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
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.NewMainCourseInfoActivity;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewMainCourseListAdapter extends BaseAdapter {

	private BaseActivity activity;

	private List<SubjectInfoList> mList;

	public NewMainCourseListAdapter(BaseActivity activity,
			List<SubjectInfoList> incourselist) {
		this.activity = activity;
		this.mList = incourselist;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the position-returning adapters above, this returns the entry itself.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class viewHolder2 {
		public ImageView photo;
		public TextView title;
		public TextView brief;
		public TextView count;
	}

	@Override
	public int getViewTypeCount() {
		// There is a single row layout, so every recycled view can take the holder cast below.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		viewHolder2 holder = null;
		LayoutInflater mInflater=activity.getLayoutInflater();

		// The first bind inflates the row and caches the looked-up views in the tag; later binds
		// reuse them.
		if (convertView == null) {
			convertView=mInflater.inflate(R.layout.newmiancourselist_item,null);
			holder = new viewHolder2();
			holder.photo = (ImageView) convertView
					.findViewById(R.id.xc_special_cover);
			holder.title = (TextView) convertView
					.findViewById(R.id.xc_special_title);
			holder.brief = (TextView) convertView
					.findViewById(R.id.xc_special_update);
			holder.count = (TextView) convertView
					.findViewById(R.id.xc_special_article);
			
			convertView.setTag(holder);
		} else {
		    holder = (viewHolder2) convertView.getTag();
		}

		
		final SubjectInfoList tempSubjectInfoList = mList.get(position);

		holder.title.setText(tempSubjectInfoList.getTitle());
		holder.brief.setText(tempSubjectInfoList.getBrief());
		// The count view is filled with the entry's date, not a number.
		holder.count.setText(tempSubjectInfoList.getDate());
		// The ImageView is wrapped for the loader, and the false argument tells it not to take the
		// target size from the view's measured size. Calling displayImage on a recycled view
		// starts a load for the new entry's image.
		ImageAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(tempSubjectInfoList.getHeadimg(), imageAware);
		
		// The listener captures this bind's entry and replaces the earlier one, so a recycled row
		// opens the subject it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.setClass(activity, NewMainCourseInfoActivity.class);
				activity.startActivity(intent);
			}
		});
		
		return convertView;
	}
}
