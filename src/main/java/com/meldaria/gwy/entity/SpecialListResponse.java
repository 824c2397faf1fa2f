/*
 * Pairs a list of SpecailColummnInfo entries with a count kept as text.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class SpecialListResponse {
	
	/**
	 * Stored separately from the list, so it need not equal speciallist.size().
	 */
	private String count;
	
	private List<SpecailColummnInfo> speciallist;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<SpecailColummnInfo> getSpeciallist() {
		return speciallist;
	}

	public void setSpeciallist(List<SpecailColummnInfo> speciallist) {
		this.speciallist = speciallist;
	}
	
	

}
