/*
 * Pairs a count string with a list of GwyWorkInfo; the list is stored by reference, and count is
 * not derived from it.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class GwyWorkResponse {
	private String count;
	private List<GwyWorkInfo> items;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<GwyWorkInfo> getItems() {
		return items;
	}

	public void setItems(List<GwyWorkInfo> items) {
		this.items = items;
	}
}
