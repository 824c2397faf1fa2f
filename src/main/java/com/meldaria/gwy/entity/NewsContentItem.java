/*
 * Holds eight strings for one listed item: a title, a brief, a guid, three is-flags and two exam
 * fields. KnowledgeCategoryListEntity and TrueExamCategoryListEntity both hold lists of this type.
 */
package com.meldaria.gwy.entity;

public class NewsContentItem {
	private String title;
	private String brief;
	private String guid;
	/**
	 * isarticle, isvido and isaudio are strings, not booleans, so each test is a text comparison;
	 * nothing here stops more than one of them from being set.
	 */
	private String isarticle;
	private String isvido;
	private String isaudio;
	private String examtime;
	private String examcount;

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

	public String getIsarticle() {
		return isarticle;
	}

	public void setIsarticle(String isarticle) {
		this.isarticle = isarticle;
	}

	public String getIsvido() {
		return isvido;
	}

	public void setIsvido(String isvido) {
		this.isvido = isvido;
	}

	public String getIsaudio() {
		return isaudio;
	}

	public void setIsaudio(String isaudio) {
		this.isaudio = isaudio;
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
}
