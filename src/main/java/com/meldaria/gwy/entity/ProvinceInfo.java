/*
 * Pairs a name with a citylist of CityInfo; the list reference is stored and returned without
 * copying.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ProvinceInfo {
	private String name;
	private List<CityInfo> citylist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityInfo> getCitylist() {
		return citylist;
	}

	public void setCitylist(List<CityInfo> citylist) {
		this.citylist = citylist;
	}
}
