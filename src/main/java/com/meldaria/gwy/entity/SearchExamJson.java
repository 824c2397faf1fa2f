/*
 * Wraps one ExamSearchResponse under the property response; accessors pass the reference through
 * untouched.
 */
package com.meldaria.gwy.entity;

public class SearchExamJson {
	
	private ExamSearchResponse response;

	public ExamSearchResponse getResponse() {
		return response;
	}

	public void setResponse(ExamSearchResponse response) {
		this.response = response;
	}
	
	

}
