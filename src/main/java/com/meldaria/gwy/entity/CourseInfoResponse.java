/*
 * Wraps a single courselist of CourseInfo items with a getter and setter.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class CourseInfoResponse {
	private List<CourseInfo> courselist;

	public List<CourseInfo> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<CourseInfo> courselist) {
		this.courselist = courselist;
	}
}
