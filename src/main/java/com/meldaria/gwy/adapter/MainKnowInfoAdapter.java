/*
 * Fills rows with a KnowInfo entry's name, brief and count, reusing inflated rows through a holder
 * kept in each view's tag. Entries are read from the caller's list by position, and the
 * BaseActivity supplies the inflater. Every row uses one layout and one view type.
 */
package com.meldaria.gwy.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowInfo;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class MainKnowInfoAdapter extends BaseAdapter {

	private BaseActivity activity;
	private List<KnowInfo> mList;

	public MainKnowInfoAdapter(BaseActivity activity2,
			List<KnowInfo> inList) {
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
	 * With a single type, any recycled row already holds a viewHolder2, so the cast on reuse
	 * matches.
	 */
	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 0;
	}
	class viewHolder2 {
		public TextView title;
		public TextView brief;
		public TextView count;
	}
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		viewHolder2 holder2;
		LayoutInflater mInflater = activity.getLayoutInflater();

		// Inflation and the three lookups happen once per row view; later binds reuse the
		// references from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newknowinfo, null);
			holder2 = new viewHolder2();
			holder2.title = (TextView) convertView
					.findViewById(R.id.know_title);
			holder2.brief = (TextView) convertView
					.findViewById(R.id.know_brief);
			holder2.count = (TextView) convertView
					.findViewById(R.id.konwslcount);
			convertView.setTag(holder2);

		} else {
			holder2 = (viewHolder2) convertView.getTag();
		}
		// All three fields are rewritten on each bind, so no text from a previously shown entry
		// stays in a recycled row.
		final KnowInfo knowInfo = mList.get(position);
		holder2.title.setText(knowInfo.getName());
		holder2.brief.setText(knowInfo.getBrief());
		holder2.count.setText(knowInfo.getCount());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

}
