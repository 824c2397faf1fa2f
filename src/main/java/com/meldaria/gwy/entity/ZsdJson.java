/*
 * Wraps one ZsdResponse under the property response with plain accessors.
 */
package com.meldaria.gwy.entity;

public class ZsdJson {
	
	private ZsdResponse response;

	public ZsdResponse getResponse() {
		return response;
	}

	public void setResponse(ZsdResponse response) {
		this.response = response;
	}
	

}
