/*
 * Holds five strings, cover, press, author, brief and content, and a teachlist of TeachingInfoObj.
 * Every accessor is a direct field read or write with no checks.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class TeachingInfoResponse {
	private String cover;
	private String press;
	private String author;
	private String brief;
	private String content;
	/**
	 * The list is shared with whoever set it, so changing that list afterwards changes what
	 * getTeachlist returns; it is null until set.
	 */
	private List<TeachingInfoObj> teachlist;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPress() {
		return press;
	}

	public void setPress(String press) {
		this.press = press;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<TeachingInfoObj> getTeachlist() {
		return teachlist;
	}

	public void setTeachlist(List<TeachingInfoObj> teachlist) {
		this.teachlist = teachlist;
	}
}
