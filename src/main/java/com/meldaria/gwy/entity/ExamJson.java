/*
 * Wraps one ExamResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class ExamJson {
	private ExamResponse response;

	public ExamResponse getResponse() {
		return response;
	}

	public void setResponse(ExamResponse response) {
		this.response = response;
	}
}
