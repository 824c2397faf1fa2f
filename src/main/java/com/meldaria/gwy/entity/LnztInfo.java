/*
 * Holds six strings for one entry: title, examtime, examcount, hege, isSave and guid. isSave is
 * text rather than a boolean, and examtime and examcount are text rather than numbers, so each
 * must be parsed or compared as a string before use.
 */
package com.meldaria.gwy.entity;

public class LnztInfo {
	private String title;
	private String examtime;
	private String examcount;
	private String hege;
	private String isSave;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExamtime() {
		return examtime;
	}

	public void setExamtime(String examtime) {
		this.examtime = examtime;
	}

	public String getExamcount() {
		return examcount;
	}

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public String getHege() {
		return hege;
	}

	public void setHege(String hege) {
		this.hege = hege;
	}

	public String getIsSave() {
		return isSave;
	}

	public void setIsSave(String isSave) {
		this.isSave = isSave;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
