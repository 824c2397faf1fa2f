/*
 * Shows SubjectInfoList entries as title-only rows, and a tap opens ShowZhaoKaoActivity for that
 * entry, passing its guid with a fixed type label. NewMainActivity is both the source of the
 * inflater and the launching context. Each row view is inflated once from main_zkgg_item, its
 * title view is cached in a viewHolder2 tag, and the row is then rebound for each position.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.ui.NewMainActivity;
import com.meldaria.gwy.ui.ShowZhaoKaoActivity;
import com.meldaria.gwy.ui.base.DefineTextView;

import java.util.List;

public class MainZkggAdapter extends BaseAdapter {

	private NewMainActivity activity;
	/**
	 * The list is held by reference, not copied, and must be non-null because getCount reads its
	 * size directly.
	 */
	private List<SubjectInfoList> mList;

	public MainZkggAdapter(NewMainActivity activity2,
			List<SubjectInfoList> inList) {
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
	class viewHolder2 {
		public DefineTextView title;
	}
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.main_zkgg_item, null);
			holder2 = new viewHolder2();
			holder2.title = (DefineTextView) convertView
					.findViewById(R.id.main_zkgg_title);

			convertView.setTag(holder2);

		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}
		// The entry is captured as final so both click handlers below can read its guid when they
		// fire.
		final SubjectInfoList tempSubjectInfoList = mList.get(position);
		holder2.title.setText(tempSubjectInfoList.getTitle());
		// The handler is set on each bind so its closure holds this position's entry; otherwise a
		// reused row would keep launching the earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.putExtra("type", "招考公告");
				intent.setClass(activity, ShowZhaoKaoActivity.class);
				activity.startActivity(intent);
			}
		});
		// Repeating the handler on the title means a title tap starts the same screen with the
		// same extras as a tap elsewhere on the row.
		holder2.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.putExtra("type", "招考公告");
				intent.setClass(activity, ShowZhaoKaoActivity.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
