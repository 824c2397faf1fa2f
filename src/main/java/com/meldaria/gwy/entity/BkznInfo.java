/*
 * Holds one entry's title, date, tag, keywords, brief and guid, each a String with a matching
 * getter and setter.
 */
package com.meldaria.gwy.entity;

public class BkznInfo {
	private String title;
	/**
	 * date is kept as the raw text; nothing here parses or orders it.
	 */
	private String date;
	private String tag;
	/**
	 * keywords is one String, not a list; any splitting is up to the reader.
	 */
	private String keywords;
	private String brief;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
