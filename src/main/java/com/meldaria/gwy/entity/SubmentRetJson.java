/*
 * Wraps one SubmentRetResponse under the property response via plain accessors that store and
 * return it unchanged.
 */
package com.meldaria.gwy.entity;

public class SubmentRetJson {
	
	private SubmentRetResponse response;

	public SubmentRetResponse getResponse() {
		return response;
	}

	public void setResponse(SubmentRetResponse response) {
		this.response = response;
	}
	
	

}
