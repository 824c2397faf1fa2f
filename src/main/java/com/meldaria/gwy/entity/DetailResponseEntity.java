/*
 * Holds the detail record that ShowArticleDao and ShowVideoDao read from the response key of their
 * replies: text fields for name, date, title, photo and content, plus two lists.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class DetailResponseEntity {
	private String name;
	private String date;
	private String title;
	private String photo;
	private String content;
	private List<SpecialArticleInfo> tjlist;
	/**
	 * Uses PxjgCommentInfo, the same type as CourseCommentResponse's commentlist, so comment items
	 * share one shape; the property is spelled commonlist.
	 */
	private List<PxjgCommentInfo> commonlist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<SpecialArticleInfo> getTjlist() {
		return tjlist;
	}

	public void setTjlist(List<SpecialArticleInfo> tjlist) {
		this.tjlist = tjlist;
	}

	public List<PxjgCommentInfo> getCommonlist() {
		return commonlist;
	}

	public void setCommonlist(List<PxjgCommentInfo> commonlist) {
		this.commonlist = commonlist;
	}
}
