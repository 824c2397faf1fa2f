/*
 * Holds a name, a logimg, a commentcount and a guid, plus a courselist of pxjgcourse entries, each
 * of which has its own commentcount. commentcount is text, so totals across courses need parsing.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PxjgInfoList {
	private String name;
	private String logimg;
	private String commentcount;
	private String guid;
	/**
	 * Shared by reference with the caller; null until setCourselist runs.
	 */
	private List<pxjgcourse> courselist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogimg() {
		return logimg;
	}

	public void setLogimg(String logimg) {
		this.logimg = logimg;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public List<pxjgcourse> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<pxjgcourse> courselist) {
		this.courselist = courselist;
	}
}
