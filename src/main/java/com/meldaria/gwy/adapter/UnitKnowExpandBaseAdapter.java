/*
 * Fixes the group type to UnitKnowInfo and the child type to KdInfo. Both are named by getName,
 * and children come from getKnowlist, so subclasses only supply onChildClick and the host activity
 * type.
 */
package com.meldaria.gwy.adapter;

import android.app.Activity;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;

import java.util.List;

/**
 * 单元(组)与知识点(子)的两级列表，点知识点的处理由子类决定。
 */
public abstract class UnitKnowExpandBaseAdapter<A extends Activity> extends BaseNameExpandAdapter<A, UnitKnowInfo, KdInfo> {

	public UnitKnowExpandBaseAdapter(A activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected List<KdInfo> getChildList(UnitKnowInfo group) {
		// Must be non-null for every unit, since counts and binding call size and get on it.
		return group.getKnowlist();
	}

	@Override
	protected String getGroupName(UnitKnowInfo group) {
		return group.getName();
	}

	@Override
	protected String getChildName(KdInfo child) {
		return child.getName();
	}
}
