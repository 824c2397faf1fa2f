/*
 * Holds four strings, name, date, photo and content, each read and written directly. date has no
 * fixed format here, and photo is stored exactly as given.
 */
package com.meldaria.gwy.entity;

public class NewMainExamViewInfo {
	private String name;
	private String date;
	private String photo;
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
}
