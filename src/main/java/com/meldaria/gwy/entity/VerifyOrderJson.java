/*
 * Wraps one VerifyOrderResponse under the property response, passed through plain accessors
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class VerifyOrderJson {
	
	private VerifyOrderResponse response;

	public VerifyOrderResponse getResponse() {
		return response;
	}

	public void setResponse(VerifyOrderResponse response) {
		this.response = response;
	}
	
	

}
