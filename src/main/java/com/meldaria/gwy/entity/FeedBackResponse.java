/*
 * Holds four strings: isErr, date, headimg and name. isErr is a String rather than a boolean, so
 * callers must compare its text to decide anything from it.
 */
package com.meldaria.gwy.entity;

public class FeedBackResponse {
	private String isErr;
	private String date;
	private String headimg;
	private String name;

	public String getIsErr() {
		return isErr;
	}

	public void setIsErr(String isErr) {
		this.isErr = isErr;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
