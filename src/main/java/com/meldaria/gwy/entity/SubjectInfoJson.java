/*
 * Wraps one SubjectInfoResponse under the property response with accessors that pass the reference
 * through.
 */
package com.meldaria.gwy.entity;

public class SubjectInfoJson {
	
	private SubjectInfoResponse response;

	public SubjectInfoResponse getResponse() {
		return response;
	}

	public void setResponse(SubjectInfoResponse response) {
		this.response = response;
	}
	
	

}
