/*
 * Unit-and-knowledge-point list for NewExamDataBaseKnowSelectActivity. A tap hands the point's
 * name and then its guid to onUnitSelect; the unit itself is not passed.
 */
package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.NewExamDataBaseKnowSelectActivity;

import java.util.List;

/**
 * 真题库筛选：单元(组)与知识点(子)，点知识点返回其名称和guid。
 */
public class NewMainExamDataBaseKnowExapandAdapter extends UnitKnowExpandBaseAdapter<NewExamDataBaseKnowSelectActivity> {

	public NewMainExamDataBaseKnowExapandAdapter(NewExamDataBaseKnowSelectActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		activity.onUnitSelect(child.getName(), child.getGuid());
	}
}
