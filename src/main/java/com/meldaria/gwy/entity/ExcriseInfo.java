/*
 * Holds eight private strings, among them name, date, guid, usetime and paperguid, each with a
 * plain getter and setter. Dates and times stay text, so any parsing or comparison is left to the
 * caller.
 */
package com.meldaria.gwy.entity;

public class ExcriseInfo {
	private String name;
	private String date;
	private String guid;
	private String allitem;
	private String correct;
	/**
	 * The accessors follow this field's name as written, giving getSatus and setSatus.
	 */
	private String satus;
	private String usetime;
	private String paperguid;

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

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getAllitem() {
		return allitem;
	}

	public void setAllitem(String allitem) {
		this.allitem = allitem;
	}

	public String getCorrect() {
		return correct;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public String getSatus() {
		return satus;
	}

	public void setSatus(String satus) {
		this.satus = satus;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getPaperguid() {
		return paperguid;
	}

	public void setPaperguid(String paperguid) {
		this.paperguid = paperguid;
	}
	
}
