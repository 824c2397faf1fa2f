/*
 * Pairs a count string with a list of ExamInfoItem; count is set separately, and nothing ties it
 * to the list's size.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamSearchResponse {
	private String count;
	private List<ExamInfoItem> items;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<ExamInfoItem> getItems() {
		return items;
	}

	public void setItems(List<ExamInfoItem> items) {
		this.items = items;
	}
}
