/*
 * Province-and-city list for ShowPxjgActivity. Provinces are groups named by getName and cities
 * are children named by getCityname. Tapping a city runs SearchArea with that city name.
 */
package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.CityInfo;
import com.meldaria.gwy.entity.ProvinceInfo;
import com.meldaria.gwy.ui.ShowPxjgActivity;

import java.util.List;

/**
 * 培训机构地区筛选：省(组)与城市(子)，点城市按该城市查询。
 */
public class PxjgAreaExpandAdapter extends BaseNameExpandAdapter<ShowPxjgActivity, ProvinceInfo, CityInfo> {

	public PxjgAreaExpandAdapter(ShowPxjgActivity activity, List<ProvinceInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected List<CityInfo> getChildList(ProvinceInfo group) {
		return group.getCitylist();
	}

	@Override
	protected String getGroupName(ProvinceInfo group) {
		return group.getName();
	}

	@Override
	protected String getChildName(CityInfo child) {
		return child.getCityname();
	}

	@Override
	protected void onChildClick(ProvinceInfo group, CityInfo child) {
		// Only the city name is passed, so two cities with the same name in different provinces
		// lead to the same search.
		activity.SearchArea(child.getCityname());
	}
}
