/*
 * Holds four strings: name, date, headimg and content. Both PxjgCourseInfoResponse and
 * PxjgHomeResponse keep lists of this type in their pxjglist fields, and none of the values are
 * checked.
 */
package com.meldaria.gwy.entity;

public class PxjgCommentInfo {
	private String name;
	private String date;
	private String headimg;
	private String content;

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

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
