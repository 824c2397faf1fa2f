/*
 * Unit-and-knowledge-point list for NewShenlunActivity. A point tap opens KdPxInfoActivity with
 * "kdtype" set to "3". Group-row taps are routed to the activity, which expands or collapses the
 * group and then recomputes the list height.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.KdPxInfoActivity;
import com.meldaria.gwy.ui.NewShenlunActivity;

import java.util.List;

/**
 * 申论考点练习：单元(组)与知识点(子)。列表在 ScrollView 里，展开/收起由宿主完成并重算高度。
 */
public class SlKdlxExpandAdapter extends UnitKnowExpandBaseAdapter<NewShenlunActivity> {

	public SlKdlxExpandAdapter(NewShenlunActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		Intent intent = new Intent();
		intent.putExtra("guid", child.getGuid());
		intent.putExtra("name", child.getName());
		intent.putExtra("type", "0");
		// This value is the only extra that differs from what UnitKnowExpandAdapter sends to
		// KdPxInfoActivity, which uses "1".
		intent.putExtra("kdtype", "3");
		intent.setClass(activity, KdPxInfoActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
			ViewGroup parent) {
		// The base call inflates or reuses the row and sets its arrow and name before the listener
		// is attached here.
		convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
		// The listener captures the position and expanded state from this bind. expandGroup
		// receives that state first and setListViewHeight runs after it, so the height is measured
		// with the group's new state.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.expandGroup(groupPosition, isExpanded);
				activity.setListViewHeight();
			}
		});
		return convertView;
	}
}
