/*
 * Holds two separate lists of UnitKnowInfo entries, unitlist and slunitlist, with one count stored
 * as text.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class UnitKnowResponse {
	
	/**
	 * One count for two lists; this class ties it to neither, and it must be parsed before use.
	 */
	private String unitcount;
	
	private List<UnitKnowInfo> unitlist;
	
	private List<UnitKnowInfo> slunitlist;

	public String getUnitcount() {
		return unitcount;
	}

	public void setUnitcount(String unitcount) {
		this.unitcount = unitcount;
	}

	public List<UnitKnowInfo> getUnitlist() {
		return unitlist;
	}

	public void setUnitlist(List<UnitKnowInfo> unitlist) {
		this.unitlist = unitlist;
	}

	public List<UnitKnowInfo> getSlunitlist() {
		return slunitlist;
	}

	public void setSlunitlist(List<UnitKnowInfo> slunitlist) {
		this.slunitlist = slunitlist;
	}
	

}
