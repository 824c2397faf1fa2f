/*
 * Holds a list of SubjectInfoList entries with a text count and a vip value, also text.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class SubjectInfoResponse {
	
	/**
	 * Kept apart from subjectlist, so it may differ from subjectlist.size(); parse it before
	 * arithmetic.
	 */
	private String subjectcount;
	
	private List<SubjectInfoList> subjectlist;
	
	private String vip;

	public String getSubjectcount() {
		return subjectcount;
	}

	public void setSubjectcount(String subjectcount) {
		this.subjectcount = subjectcount;
	}

	public List<SubjectInfoList> getSubjectlist() {
		return subjectlist;
	}

	public void setSubjectlist(List<SubjectInfoList> subjectlist) {
		this.subjectlist = subjectlist;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
	
	

}
