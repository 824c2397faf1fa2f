/*
 * Wraps one TeachingInfoResponse under the property response, passed through plain accessors
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class TeachingInfoJson {
	
	private TeachingInfoResponse response;

	public TeachingInfoResponse getResponse() {
		return response;
	}

	public void setResponse(TeachingInfoResponse response) {
		this.response = response;
	}
	

}
