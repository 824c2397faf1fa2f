/*
 * Wraps one ExamAreaResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class ExamAreaJson {
	private ExamAreaResponse response;

	public ExamAreaResponse getResponse() {
		return response;
	}

	public void setResponse(ExamAreaResponse response) {
		this.response = response;
	}
}
