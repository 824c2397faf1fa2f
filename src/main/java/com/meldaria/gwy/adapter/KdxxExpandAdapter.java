/*
 * Unit-and-knowledge-point list for KdxxActivity. Tapping a point opens kdCourseHomeActivity with
 * the extra "type" set to "0" and "guid" set to the point's guid.
 */
package com.meldaria.gwy.adapter;

import android.content.Intent;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.KdxxActivity;
import com.meldaria.gwy.ui.kdCourseHomeActivity;

import java.util.List;

/**
 * 考点课堂：单元(组)与知识点(子)，点知识点进入课程学习。
 */
public class KdxxExpandAdapter extends UnitKnowExpandBaseAdapter<KdxxActivity> {

	public KdxxExpandAdapter(KdxxActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		Intent intent = new Intent();
		// Both extras are strings, so the receiving activity has to read them as strings and not
		// as numbers.
		intent.putExtra("type", "0");
		intent.putExtra("guid", child.getGuid());
		intent.setClass(activity, kdCourseHomeActivity.class);
		activity.startActivity(intent);
	}
}
