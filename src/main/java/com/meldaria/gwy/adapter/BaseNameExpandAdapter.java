/*
 * Renders a two-level expandable list where each group row and each child row shows only a name.
 * Subclasses decide, through four abstract hooks, where the lists and names come from and what a
 * child tap does. Every lookup goes through grouplist and then the group's getChildList, so
 * counts, rows and taps all index the same lists at the time of the call. Row views are recycled
 * with a holder kept in the view's tag. The child tap is wired to the row's citylay layout,
 * because isChildSelectable turns off the list's own child-click path.
 */
package com.meldaria.gwy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;

import java.util.List;

/**
 * 两级列表的公共部分：组行 kdpiecedirlayout、子行 kdpieceresourcelayout 只显示名称，点子行交给 onChildClick。
 */
public abstract class BaseNameExpandAdapter<A extends Activity, G, C> extends BaseExpandableListAdapter {

	protected A activity;
	/**
	 * Held as passed, not copied. Group positions index straight into it, so the caller must call
	 * notifyDataSetChanged after changing it.
	 */
	protected List<G> grouplist;

	public BaseNameExpandAdapter(A activity, List<G> grouplist) {
		this.activity = activity;
		this.grouplist = grouplist;
	}

	/**
	 * Called for counts, lookups and binding alike, so it must return a non-null list whose order
	 * stays the same between those calls.
	 */
	protected abstract List<C> getChildList(G group);

	protected abstract String getGroupName(G group);

	protected abstract String getChildName(C child);

	protected abstract void onChildClick(G group, C child);

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildList(grouplist.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.kdpieceresourcelayout, null);
			childHolder = new ChildHolder();
			childHolder.childText = (TextView) convertView.findViewById(R.id.tv_child_text);
			childHolder.citylay = (LinearLayout) convertView.findViewById(R.id.citylay);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		final G group = grouplist.get(groupPosition);
		final C child = getChildList(group).get(childPosition);
		childHolder.childText.setText(getChildName(child));
		// Set on every bind, replacing the listener left from the row's earlier use, so a recycled
		// row fires for the group and child it now shows.
		childHolder.citylay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChildClick(group, child);
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildList(grouplist.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return grouplist.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return grouplist.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.kdpiecedirlayout, null);
			groupHolder = new GroupHolder();
			groupHolder.groupImg = (ImageView) convertView.findViewById(R.id.img_indicator);
			groupHolder.groupText = (TextView) convertView.findViewById(R.id.tv_group_text);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// The indicator shows the up arrow while the group is expanded and the left arrow while it
		// is collapsed.
		groupHolder.groupImg.setBackgroundResource(isExpanded ? R.drawable.arrowup32
				: R.drawable.arrowleft32);
		groupHolder.groupText.setText(getGroupName(grouplist.get(groupPosition)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	private class GroupHolder {
		TextView groupText;
		ImageView groupImg;
	}

	private class ChildHolder {
		TextView childText;
		LinearLayout citylay;
	}
}
