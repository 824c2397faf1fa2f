/*
 * Wraps one list of ExamAnalyticalInfo, stored and returned as the same reference without copying.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamAnalyticalInfoResponse {
	private List<ExamAnalyticalInfo> items;

	public List<ExamAnalyticalInfo> getItems() {
		return items;
	}

	public void setItems(List<ExamAnalyticalInfo> items) {
		this.items = items;
	}
}
