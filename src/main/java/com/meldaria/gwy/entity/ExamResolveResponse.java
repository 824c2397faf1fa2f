/*
 * Holds one list of ExamResolveItemInfo items. The setter keeps whatever list reference it is
 * given, including null.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamResolveResponse {
	private List<ExamResolveItemInfo> items;

	public List<ExamResolveItemInfo> getItems() {
		return items;
	}

	public void setItems(List<ExamResolveItemInfo> items) {
		this.items = items;
	}
}
