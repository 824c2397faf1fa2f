/*
 * Pairs a coursecount string with a list of pxjgcourse entries. The count is stored as given and
 * is not taken from the list's size.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class MicroCourseResponse {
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

}
