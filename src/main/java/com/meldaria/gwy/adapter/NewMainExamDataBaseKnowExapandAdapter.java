package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.NewExamDataBaseKnowSelectActivity;

import java.util.List;

/**
 * 真题库筛选：单元(组)与知识点(子)，点知识点返回其名称和guid。
 */
public class NewMainExamDataBaseKnowExapandAdapter extends BaseNameExpandAdapter<UnitKnowInfo, KdInfo> {

	private NewExamDataBaseKnowSelectActivity host;

	public NewMainExamDataBaseKnowExapandAdapter(NewExamDataBaseKnowSelectActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
		this.host = activity;
	}

	@Override
	protected List<KdInfo> getChildList(UnitKnowInfo group) {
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

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		host.onUnitSelect(child.getName(), child.getGuid());
	}
}
