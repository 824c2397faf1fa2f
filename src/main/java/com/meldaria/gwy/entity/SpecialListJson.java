/*
 * Wraps one SpecialListResponse under the property response, passed through plain accessors
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class SpecialListJson {
	
	private SpecialListResponse response;

	public SpecialListResponse getResponse() {
		return response;
	}

	public void setResponse(SpecialListResponse response) {
		this.response = response;
	}

}
