/*
 * Holds a title, a guid and a select string for one item; ExamSearchResponse collects these in its
 * items list. All fields start null.
 */
package com.meldaria.gwy.entity;

public class ExamInfoItem {
	private String title;
	private String guid;
	private String select;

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

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}
}
