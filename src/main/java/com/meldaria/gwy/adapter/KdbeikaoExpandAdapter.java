/*
 * Unit-and-knowledge-point list for KdbeokaoListActivity. Tapping a point passes its name and guid
 * to setExamAreaType, and the tapped unit is ignored.
 */
package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.KdbeokaoListActivity;

import java.util.List;

/**
 * 备考资料筛选：单元(组)与知识点(子)，点知识点设为资料标签。
 */
public class KdbeikaoExpandAdapter extends UnitKnowExpandBaseAdapter<KdbeokaoListActivity> {

	public KdbeikaoExpandAdapter(KdbeokaoListActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		activity.setExamAreaType(child.getName(), child.getGuid());
	}
}
