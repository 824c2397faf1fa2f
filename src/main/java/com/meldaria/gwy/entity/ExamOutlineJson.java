/*
 * Wraps one ExamOutlineResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class ExamOutlineJson {
	private ExamOutlineResponse response;

	public ExamOutlineResponse getResponse() {
		return response;
	}

	public void setResponse(ExamOutlineResponse response) {
		this.response = response;
	}
}
