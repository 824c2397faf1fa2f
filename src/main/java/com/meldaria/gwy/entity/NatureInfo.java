/*
 * Pairs a name with a list of plain strings, unitlist; the list is shared by reference, not
 * copied.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NatureInfo {
	private String name;
	private List<String> unitlist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getUnitlist() {
		return unitlist;
	}

	public void setUnitlist(List<String> unitlist) {
		this.unitlist = unitlist;
	}
}
