/*
 * Unit-and-knowledge-point list for KdPxActivity. Tapping a point opens KdPxInfoActivity carrying
 * the point's guid and name, plus "type" set to "0" and "kdtype" set to "1", all as string extras.
 */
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
public class UnitKnowExpandAdapter extends UnitKnowExpandBaseAdapter<KdPxActivity> {

	public UnitKnowExpandAdapter(KdPxActivity activity, List<UnitKnowInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected void onChildClick(UnitKnowInfo group, KdInfo child) {
		Intent intent = new Intent();
		intent.putExtra("guid", child.getGuid());
		intent.putExtra("name", child.getName());
		intent.putExtra("type", "0");
		// "1" here versus "3" in SlKdlxExpandAdapter is the only difference between the extras the
		// two adapters send.
		intent.putExtra("kdtype", "1");
		intent.setClass(activity, KdPxInfoActivity.class);
		activity.startActivity(intent);
	}
}
