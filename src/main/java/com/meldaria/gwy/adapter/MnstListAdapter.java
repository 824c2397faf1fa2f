/*
 * Feeds a list of exam papers that starts empty and grows through appendToList, which adds a batch
 * and asks the list to redraw. There is no header row: each row maps directly to mList at its
 * position and shows the paper's title and exam time over alternating backgrounds and icons. Its
 * two buttons open PieceExamActivity and ShowTrueExamActivity for that paper, each passing the
 * paper's guid, title and a type of "2".
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.NewsContentItem;
import com.meldaria.gwy.entity.TrueExamCategoryListEntity;
import com.meldaria.gwy.ui.PieceExamActivity;
import com.meldaria.gwy.ui.ShowTrueExamActivity;

import java.util.ArrayList;
import java.util.List;

public class MnstListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Created empty in the constructor and grown only by appendToList; nothing here removes
	 * entries.
	 */
	private List<NewsContentItem> mList;
	private TrueExamCategoryListEntity category;
	
	
	/**
	 * A null batch is ignored with no redraw. Otherwise the items are added in order after the
	 * existing ones, keeping any duplicates, and notifyDataSetChanged makes the list rebind.
	 */
	public void appendToList(List<NewsContentItem> lists) {
		if (lists != null) {
			this.mList.addAll(lists);
			notifyDataSetChanged();
		}
	}
	public MnstListAdapter(Activity activity) {
		this.activity=activity;
		this.mList = new ArrayList<NewsContentItem>();
	}
	/**
	 * Works like the one-argument form but also records the category, and only when the batch is
	 * non-null; a later call replaces the stored category.
	 */
	public void appendToList(List<NewsContentItem> lists,TrueExamCategoryListEntity inCategory) {
		if (lists != null) {
			category=inCategory;
			this.mList.addAll(lists);
			notifyDataSetChanged();
		}
	}

	

	class viewHolder2 {
		public ImageView img_thu;
		public TextView title;
		public TextView time;
		public TextView txtExam;
		public TextView txtQestion;
		public TextView txtComment;
		public ImageView imgIcon;
		public Button btnPingce;
		public Button btnShow;
	}



	@Override
	public int getCount() {

		return mList.size();

	}

	/**
	 * This returns the item at the given position, matching getView, which shows
	 * mList.get(position).
	 */
	@Override
	public Object getItem(int position) {

		return mList.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	/**
	 * With a single row type, every recycled view carries a viewHolder2 tag.
	 */
	@Override
	public int getViewTypeCount() {

		return 1;

	}

	@Override
	public int getItemViewType(int position) {

		return 0;

	}

	@Override
	@SuppressLint({ "NewApi", "InlinedApi" })
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = activity
				.getLayoutInflater();

		viewHolder2 holder2 = null;

		final int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {
			case 0:

				convertView = mInflater.inflate(R.layout.mnst_exam_item, null);

				holder2 = new viewHolder2();
				holder2.title = (TextView) convertView
						.findViewById(R.id.true_exam_title);
				holder2.time = (TextView) convertView
						.findViewById(R.id.true_exam_time);
				holder2.imgIcon = (ImageView) convertView
						.findViewById(R.id.newsitemicon);
				holder2.btnPingce = (Button) convertView.findViewById(R.id.true_exam_pingce);
				holder2.btnShow = (Button) convertView.findViewById(R.id.true_exam_show);
				convertView.setTag(holder2);
				break;
			
			default:
				break;
			}

		} else {
			switch (type) {
			case 0:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			
			}

		}

		switch (type) {
		case 0:
			NewsContentItem item = mList.get(position);
			holder2.title.setText(item.getTitle());
			// Parity uses the raw position since there is no header. Position 0 gets the light
			// background with viewitemlefticon, and position 1 gets the gray background with
			// viewitemlefticonred.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.viewitemlight);
				holder2.imgIcon
						.setBackgroundResource(R.drawable.viewitemlefticon);

			} else {
				convertView.setBackgroundResource(R.drawable.viewitemgray);
				holder2.imgIcon
						.setBackgroundResource(R.drawable.viewitemlefticonred);
			}
			// The exam time is shown followed by a fixed suffix label.
			holder2.time.setText(item.getExamtime()+"模拟练习");
			// A final copy lets both listeners capture the row's item. They are reset on every
			// bind, so a recycled row opens the paper it now shows.
			final NewsContentItem item2=item;
			holder2.btnPingce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					
					intent.putExtra("guid", item2.getGuid());
					intent.putExtra("title", item2.getTitle());
					intent.putExtra("type", "2");
					intent.setClass(activity, PieceExamActivity.class);
					activity.startActivity(intent);
				}
			});	
			// Sends the same extras as the other button, but to ShowTrueExamActivity.
			holder2.btnShow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					
					intent.putExtra("guid", item2.getGuid());
					intent.putExtra("title", item2.getTitle());
					intent.putExtra("type", "2");
					intent.setClass(activity, ShowTrueExamActivity.class);
					activity.startActivity(intent);
				}
			});	
			break;

		default:
			break;
		}
		return convertView;
	}
			
	
	
}
