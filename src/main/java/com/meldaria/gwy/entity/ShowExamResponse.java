/*
 * Wraps one list of ShwoExamInfo, returned as the same reference that was set.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ShowExamResponse {
	private List<ShwoExamInfo> items;

	public List<ShwoExamInfo> getItems() {
		return items;
	}

	public void setItems(List<ShwoExamInfo> items) {
		this.items = items;
	}
}
