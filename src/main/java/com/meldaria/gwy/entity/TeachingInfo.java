/*
 * Holds six strings, name, author, press, cover, brief and guid, for one listed entry.
 * TeachingInfoResponse repeats cover, press, author and brief and adds content and a teachlist,
 * while only this class carries name and guid.
 */
package com.meldaria.gwy.entity;

public class TeachingInfo {
	private String name;
	private String author;
	private String press;
	private String cover;
	private String brief;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPress() {
		return press;
	}

	public void setPress(String press) {
		this.press = press;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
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
