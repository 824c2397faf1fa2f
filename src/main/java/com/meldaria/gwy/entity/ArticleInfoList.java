/*
 * Holds a single article's title and guid as strings; the class itself is not a collection.
 */
package com.meldaria.gwy.entity;

public class ArticleInfoList {
	private String title;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
