/*
 * Describes one category node with a name, a guid and child categories.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class CategoryInfo {
	private String name;
	private String guid;
	/**
	 * Holds CategoryInfo itself, so categories nest to any depth; null when the children are never
	 * set.
	 */
	private List<CategoryInfo> childlist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public List<CategoryInfo> getChildlist() {
		return childlist;
	}

	public void setChildlist(List<CategoryInfo> childlist) {
		this.childlist = childlist;
	}
}
