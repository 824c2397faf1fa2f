/*
 * Wraps one list of NewsContentItem, the same item type that TrueExamCategoryListEntity holds.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class KnowledgeCategoryListEntity {
	private List<NewsContentItem> items;

	public List<NewsContentItem> getItems() {
		return items;
	}

	public void setItems(List<NewsContentItem> items) {
		this.items = items;
	}
}
