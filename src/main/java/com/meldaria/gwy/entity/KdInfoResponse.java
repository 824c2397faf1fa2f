/*
 * Carries examName, examGuid and examcount together with a list of KdInfo entries and an isSave
 * value. Each accessor stores or returns its field unchanged.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class KdInfoResponse {
	/**
	 * Set separately from kdinfolist, and nothing here keeps it equal to the list's size.
	 */
	private String examcount;
	private String examName;
	private String examGuid;
	private List<KdInfo> kdinfolist;
	/**
	 * Stored as a String rather than a boolean, so its meaning rests entirely on the text that
	 * callers put in.
	 */
	private String isSave;

	public String getExamcount() {
		return examcount;
	}

	public void setExamcount(String examcount) {
		this.examcount = examcount;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public String getExamGuid() {
		return examGuid;
	}

	public void setExamGuid(String examGuid) {
		this.examGuid = examGuid;
	}

	public List<KdInfo> getKdinfolist() {
		return kdinfolist;
	}

	public void setKdinfolist(List<KdInfo> kdinfolist) {
		this.kdinfolist = kdinfolist;
	}

	public String getIsSave() {
		return isSave;
	}

	public void setIsSave(String isSave) {
		this.isSave = isSave;
	}

}
