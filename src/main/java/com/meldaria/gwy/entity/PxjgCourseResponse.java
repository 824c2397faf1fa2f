/*
 * Holds a logimg string, a name, a coursecount and a list of pxjgcourse entries, each read and
 * written through a plain accessor.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PxjgCourseResponse {
	private String logimg;
	private String name;
	/**
	 * A String set on its own, so it may differ from the size of courselist.
	 */
	private String coursecount;
	private List<pxjgcourse> courselist;

	public String getCoursecount() {
		return coursecount;
	}

	public void setCoursecount(String coursecount) {
		this.coursecount = coursecount;
	}

	public List<pxjgcourse> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<pxjgcourse> courselist) {
		this.courselist = courselist;
	}

	public String getLogimg() {
		return logimg;
	}

	public void setLogimg(String logimg) {
		this.logimg = logimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
