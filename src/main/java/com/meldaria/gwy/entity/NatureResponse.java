/*
 * Holds a count string and a list of NatureInfo entries. Each accessor simply reads or writes its
 * field, and both fields start null.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NatureResponse {
	private String count;
	private List<NatureInfo> naturelist;
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<NatureInfo> getNaturelist() {
		return naturelist;
	}

	public void setNaturelist(List<NatureInfo> naturelist) {
		this.naturelist = naturelist;
	}

}
