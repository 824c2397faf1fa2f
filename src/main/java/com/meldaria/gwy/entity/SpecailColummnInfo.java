/*
 * Holds six strings: name, brief, date, article, photo and guid. MemeberSpecialResponse keeps a
 * list of these as its courselist. article is a single string here, not a list, and date has no
 * enforced format.
 */
package com.meldaria.gwy.entity;

public class SpecailColummnInfo {
	private String name;
	private String brief;
	private String date;
	private String article;
	private String photo;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
