package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.KdbeokaoListActivity;

import java.util.List;

/**
 * 备考资料筛选：单元(组)与知识点(子)，点知识点设为资料标签。
 */
public class KdbeikaoExpandAdapter extends BaseNameExpandAdapter<UnitKnowInfo, KdInfo> {

	private KdbeokaoListActivity host;

	public KdbeikaoExpandAdapter(KdbeokaoListActivity activity, List<UnitKnowInfo> grouplist) {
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
		host.setExamAreaType(child.getName(), child.getGuid());
	}
}
