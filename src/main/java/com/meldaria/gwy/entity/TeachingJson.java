/*
 * Wraps one TeachingResponse under the property response, set and read through plain accessors.
 */
package com.meldaria.gwy.entity;

/**
 * 支教公益
 *
 */
public class TeachingJson {
	
	private TeachingResponse response;

	public TeachingResponse getResponse() {
		return response;
	}

	public void setResponse(TeachingResponse response) {
		this.response = response;
	}
	
	

}
