/*
 * Lists SpecailColummnInfo entries with a title, cover picture, brief, update date and article
 * text, and a tap opens SpecialBriefActivity for that entry. The NewMainActivity owner provides
 * the inflater and the imageLoader that fetches covers. getView inflates special_item once per row
 * view and caches its five child views in a viewHolder2 attached as the tag. On each bind it
 * rewrites all five views and the click handler from the entry at that position.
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
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.utils.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MainSpecialAdapter extends BaseAdapter {

	private NewMainActivity activity;
	private List<SpecailColummnInfo> mList;

	public MainSpecialAdapter(NewMainActivity activity2,
			List<SpecailColummnInfo> inList) {
		this.activity = activity2;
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
	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 0;
	}
	class viewHolder1 {
		TextView nameTextView; // 姓名
		TextView nameBrief; // 职位
		CircleImageView headimgView; // 头像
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

		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.special_item, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView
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
			holder2 = (viewHolder2) convertView.getTag();
		}
		// The four text fields and the cover are all reset on every bind, so a recycled row shows
		// nothing from its previous entry.
		final SpecailColummnInfo item = mList.get(position);
		holder2.title.setText(item.getName());
		// Passing false tells the loader not to use the view's measured size when it picks a
		// decode size. This call uses the loader's default display options, not an options object
		// from the activity.
		ImageAware imageAware = new ImageViewAware(holder2.img_thu, false);
		activity.imageLoader.displayImage(item.getPhoto(),imageAware);
		holder2.brief.setText(item.getBrief());
		holder2.date.setText(item.getDate());
		holder2.article.setText(item.getArticle());
		// The handler is rebuilt on each bind so it captures the current item. The detail screen
		// receives both the guid and the name as extras.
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

}
