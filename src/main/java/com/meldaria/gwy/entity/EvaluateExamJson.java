/*
 * Wraps one EvaluateExamResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class EvaluateExamJson {
	private EvaluateExamResponse response;

	public EvaluateExamResponse getResponse() {
		return response;
	}

	public void setResponse(EvaluateExamResponse response) {
		this.response = response;
	}
}
