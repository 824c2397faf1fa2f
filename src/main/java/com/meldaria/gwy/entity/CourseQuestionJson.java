/*
 * Wraps one CourseQuestionResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class CourseQuestionJson {
	private CourseQuestionResponse response;

	public CourseQuestionResponse getResponse() {
		return response;
	}

	public void setResponse(CourseQuestionResponse response) {
		this.response = response;
	}
}
