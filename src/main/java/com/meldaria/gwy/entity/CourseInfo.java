/*
 * Holds nine package-visible string fields, each with a plain getter and setter that neither
 * checks nor converts. Every value, including the time and flag fields, is kept as text, so
 * callers must parse or compare the strings themselves.
 */
package com.meldaria.gwy.entity;

public class CourseInfo {
	/**
	 * None of these fields has an initializer, so each getter returns null for any field that was
	 * never set.
	 */
	String title;
	String nodetype;
	String sourcetype;
	String guid;
	String usetime;
	String readtime;
	String tryread;
	String sucess;
	String haveanswer;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNodetype() {
		return nodetype;
	}

	public void setNodetype(String nodetype) {
		this.nodetype = nodetype;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getReadtime() {
		return readtime;
	}

	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}

	public String getTryread() {
		return tryread;
	}

	public void setTryread(String tryread) {
		this.tryread = tryread;
	}

	public String getSucess() {
		return sucess;
	}

	public void setSucess(String sucess) {
		this.sucess = sucess;
	}

	public String getHaveanswer() {
		return haveanswer;
	}

	public void setHaveanswer(String haveanswer) {
		this.haveanswer = haveanswer;
	}
	
	
}
