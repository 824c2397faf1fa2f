/*
 * Wraps one ExamResolveResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class ExamResolveJson {
	private ExamResolveResponse response;

	public ExamResolveResponse getResponse() {
		return response;
	}

	public void setResponse(ExamResolveResponse response) {
		this.response = response;
	}
}
