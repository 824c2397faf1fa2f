/*
 * Holds four strings, head_img, head_name, date and answer, for one entry. The field names use
 * underscores, and the accessors keep them, as in getHead_img and getHead_name.
 */
package com.meldaria.gwy.entity;

public class ResolveInfo {
	private String head_img;
	private String head_name;
	private String date;
	private String answer;

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getHead_name() {
		return head_name;
	}

	public void setHead_name(String head_name) {
		this.head_name = head_name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
