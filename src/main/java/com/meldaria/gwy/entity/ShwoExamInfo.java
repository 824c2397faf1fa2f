/*
 * Carries one exam item: its title, guid and analysis text, plus name-and-guid pairs for a know
 * entry and a paper. Fields are package-private, so classes in the same package can read them
 * without the accessors.
 */
package com.meldaria.gwy.entity;

public class ShwoExamInfo {
	
	String title;
	
	String guid;
	
	/**
	 * know and knowguid form a pair, as do papername and paperguid; nothing here keeps each pair
	 * consistent.
	 */
	String know;
	String knowguid;
	String papername;
	String paperguid;
	String analysis;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getKnow() {
		return know;
	}
	public void setKnow(String know) {
		this.know = know;
	}
	public String getKnowguid() {
		return knowguid;
	}
	public void setKnowguid(String knowguid) {
		this.knowguid = knowguid;
	}
	public String getPapername() {
		return papername;
	}
	public void setPapername(String papername) {
		this.papername = papername;
	}
	public String getPaperguid() {
		return paperguid;
	}
	public void setPaperguid(String paperguid) {
		this.paperguid = paperguid;
	}
	
	

}
