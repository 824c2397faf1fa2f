/*
 * Lists SpecialArticleInfo entries for a SpecailInfoActivity as special_article_info_item rows.
 * getView reuses a recycled row when it is given one and reads the cached views from its
 * viewHolder2 tag; otherwise it inflates the row and caches the views. Either way it rebinds the
 * title, brief, read count, comment count and photo from the item at that position. Tapping a row
 * starts ShowSpecialArticle with only that article's guid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SpecialArticleInfo;
import com.meldaria.gwy.ui.ShowSpecialArticle;
import com.meldaria.gwy.ui.SpecailInfoActivity;
import com.meldaria.gwy.ui.base.DefineTextView;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class SpecialArticleListAdapter extends BaseAdapter {
	private SpecailInfoActivity activity;
	private List<SpecialArticleInfo> mList;
	public SpecialArticleListAdapter(SpecailInfoActivity activity, List<SpecialArticleInfo> inList) {

		this.activity = activity;
		// The adapter shares the activity's list rather than copying it, so changes appear after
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

		// The position serves as the id, so an id names a slot in the list, not a particular
		// article.
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		// A single view type keeps the viewHolder2 cast valid for every recycled row.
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
		public DefineTextView brief;
		public TextView readcount;
		public TextView commentcount;
		public ImageView photo;
	};

	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.special_article_info_item, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView.findViewById(R.id.article_title);
			holder2.brief = (DefineTextView) convertView.findViewById(R.id.article_brief);
			holder2.readcount = (TextView) convertView.findViewById(R.id.article_readcount);
			holder2.commentcount = (TextView) convertView.findViewById(R.id.article_comment);
			holder2.photo = (ImageView) convertView.findViewById(R.id.article_photo);
			convertView.setTag(holder2);
		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}

		final SpecialArticleInfo item = mList.get(position);
		holder2.title.setText(item.getTitle());
		holder2.brief.setText(item.getBrief());
		holder2.readcount.setText(item.getReadcount());
		holder2.commentcount.setText(item.getCommentcount());

		// The photo is loaded through the activity's imageLoader into this row's ImageView, which
		// may have shown another article before it was recycled.
		ImageAware imageAware = new ImageViewAware(holder2.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(),imageAware);

		// The listener is set on every bind so that a recycled row opens the article it now shows.
		convertView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(activity,ShowSpecialArticle.class);
				intent.putExtra("guid",item.getGuid());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}


}
