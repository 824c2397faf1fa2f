/*
 * Wraps one AnalyticalExamResponse in a response field; the getter returns null until the setter
 * has run.
 */
package com.meldaria.gwy.entity;

public class AnalyticalExamJson {
	private AnalyticalExamResponse response;

	public AnalyticalExamResponse getResponse() {
		return response;
	}

	public void setResponse(AnalyticalExamResponse response) {
		this.response = response;
	}
	
	
}
