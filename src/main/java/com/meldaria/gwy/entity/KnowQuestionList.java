/*
 * Holds five strings for one entry: questioner, title, date, headimg and guid. Despite its name it
 * is a single record with no collection inside, and every accessor passes values through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class KnowQuestionList {
	private String questioner;
	private String title;
	private String date;
	private String headimg;
	private String guid;

	public String getQuestioner() {
		return questioner;
	}

	public void setQuestioner(String questioner) {
		this.questioner = questioner;
	}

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

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
