/*
 * Describes one subject entry: title, brief, guid, head image, date and a tag given by guid and
 * name, all private strings behind plain accessors with no validation.
 */
package com.meldaria.gwy.entity;

public class SubjectInfoList {
	
	private String title;
	
	private String brief;
	
	private String guid;
	
	private String headimg;
	
	/**
	 * The date is plain text; sorting or comparing needs a parse step, and string order matches
	 * date order only for a fixed-width, year-first format.
	 */
	private String date;
	
	private String tagguid;

	private String tagname;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTagguid() {
		return tagguid;
	}

	public void setTagguid(String tagguid) {
		this.tagguid = tagguid;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	

}
