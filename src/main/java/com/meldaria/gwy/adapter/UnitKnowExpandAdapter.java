package com.meldaria.gwy.adapter;

import android.content.Intent;

import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.ui.KdPxActivity;
import com.meldaria.gwy.ui.KdPxInfoActivity;

import java.util.List;

/**
 * 考点训练(行测)：单元(组)与知识点(子)，点知识点进入该知识点的练习。
 */
public class UnitKnowExpandAdapter extends BaseNameExpandAdapter<UnitKnowInfo, KdInfo> {

	private KdPxActivity host;

	public UnitKnowExpandAdapter(KdPxActivity activity, List<UnitKnowInfo> grouplist) {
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
		Intent intent = new Intent();
		intent.putExtra("guid", child.getGuid());
		intent.putExtra("name", child.getName());
		intent.putExtra("type", "0");
		intent.putExtra("kdtype", "1");
		intent.setClass(host, KdPxInfoActivity.class);
		host.startActivity(intent);
	}
}
