/*
 * Wraps one ShowExamResponse under the property response, set and read through plain accessors.
 */
package com.meldaria.gwy.entity;

public class ShowExamJson {
	
	private ShowExamResponse response;

	public ShowExamResponse getResponse() {
		return response;
	}

	public void setResponse(ShowExamResponse response) {
		this.response = response;
	}
	

}
