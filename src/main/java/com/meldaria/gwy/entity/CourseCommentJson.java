/*
 * Wraps one CourseCommentResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class CourseCommentJson {
	private CourseCommentResponse response;

	public CourseCommentResponse getResponse() {
		return response;
	}

	public void setResponse(CourseCommentResponse response) {
		this.response = response;
	}
}
