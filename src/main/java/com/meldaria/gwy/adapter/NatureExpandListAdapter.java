/*
 * Lists each NatureInfo as a group with its unit-name strings as children. The strings are shown
 * unchanged, and a tap reports the group's name together with the tapped string to onUnitSelect.
 */
package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.NatureInfo;
import com.meldaria.gwy.ui.NatureSelectActivity;

import java.util.List;

/**
 * 职位性质(组)与招考单位(子)，点单位返回性质和单位名称。
 */
public class NatureExpandListAdapter extends BaseNameExpandAdapter<NatureSelectActivity, NatureInfo, String> {

	public NatureExpandListAdapter(NatureSelectActivity activity, List<NatureInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected List<String> getChildList(NatureInfo group) {
		// Must not be null, since the base adapter calls size and get on it for every group.
		return group.getUnitlist();
	}

	@Override
	protected String getGroupName(NatureInfo group) {
		return group.getName();
	}

	@Override
	protected String getChildName(String child) {
		return child;
	}

	@Override
	protected void onChildClick(NatureInfo group, String child) {
		activity.onUnitSelect(group.getName(), child);
	}
}
