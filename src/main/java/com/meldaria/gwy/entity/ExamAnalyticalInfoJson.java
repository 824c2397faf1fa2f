/*
 * Wraps one ExamAnalyticalInfoResponse in a response field; the getter returns null until the
 * setter has run.
 */
package com.meldaria.gwy.entity;

public class ExamAnalyticalInfoJson {
	private ExamAnalyticalInfoResponse response;

	public ExamAnalyticalInfoResponse getResponse() {
		return response;
	}

	public void setResponse(ExamAnalyticalInfoResponse response) {
		this.response = response;
	}
}
