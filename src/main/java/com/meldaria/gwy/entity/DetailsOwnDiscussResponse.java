/*
 * Holds an isErr text value and a single DetailsDiscussItem, the same item type used in discussion
 * lists.
 */
package com.meldaria.gwy.entity;

public class DetailsOwnDiscussResponse {
	private String isErr;
	private DetailsDiscussItem item;

	public String getIsErr() {
		return isErr;
	}

	public void setIsErr(String isErr) {
		this.isErr = isErr;
	}

	public DetailsDiscussItem getItem() {
		return item;
	}

	public void setItem(DetailsDiscussItem item) {
		this.item = item;
	}
}
