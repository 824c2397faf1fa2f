/*
 * Pairs a name with a knowlist of KdInfo, each of which is a name and guid pair; the list is kept
 * by reference.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class UnitKnowInfo {
	private String name;
	private List<KdInfo> knowlist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<KdInfo> getKnowlist() {
		return knowlist;
	}

	public void setKnowlist(List<KdInfo> knowlist) {
		this.knowlist = knowlist;
	}
}
