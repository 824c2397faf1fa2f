/*
 * Wraps one CourseInfoResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class CourseInfoJson {
	private CourseInfoResponse response;

	public CourseInfoResponse getResponse() {
		return response;
	}

	public void setResponse(CourseInfoResponse response) {
		this.response = response;
	}
}
