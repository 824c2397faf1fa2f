/*
 * Holds the items list of DetailsDiscussItem entries; null until set.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class DetailsDiscussResponse {
	private List<DetailsDiscussItem> items;

	public List<DetailsDiscussItem> getItems() {
		return items;
	}

	public void setItems(List<DetailsDiscussItem> items) {
		this.items = items;
	}
}
