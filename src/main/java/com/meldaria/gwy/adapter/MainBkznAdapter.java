/*
 * Binds a list of SubjectInfoList entries to rows that show only a title, and a tap opens
 * ShowBkznActivity for that entry. The owning NewMainActivity supplies the layout inflater and is
 * also the context that starts the detail screen. getView inflates a row once and keeps its title
 * view in a holder stored as the view's tag. When the row is reused, getView only refills the text
 * and replaces the click handlers.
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
import com.meldaria.gwy.ui.ShowBkznActivity;
import com.meldaria.gwy.ui.base.DefineTextView;

import java.util.List;

public class MainBkznAdapter extends BaseAdapter {

	private NewMainActivity activity;
	/**
	 * The caller's list is kept by reference, so its current contents drive getCount and getView;
	 * it must not be null.
	 */
	private List<SubjectInfoList> mList;

	public MainBkznAdapter(NewMainActivity activity2,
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
	/**
	 * There is only one view type, so every recycled row came from the same layout and carries a
	 * viewHolder2 tag, which the cast on reuse relies on.
	 */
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
		final SubjectInfoList tempSubjectInfoList = mList.get(position);
		holder2.title.setText(tempSubjectInfoList.getTitle());
		// Handlers are replaced on every bind so a recycled row never opens the entry it showed
		// before. The guid and a fixed type label go along as extras.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.putExtra("type", "大纲指南");
				intent.setClass(activity, ShowBkznActivity.class);
				activity.startActivity(intent);
			}
		});
		// The title gets the same handler as the row, so a tap lands on the same detail screen
		// whether it hits the title or the rest of the row.
		holder2.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("guid", tempSubjectInfoList.getGuid());
				intent.putExtra("type", "大纲指南");
				intent.setClass(activity, ShowBkznActivity.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

}
