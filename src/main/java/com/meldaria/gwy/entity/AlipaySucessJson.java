/*
 * Wraps one AlipaySucessResponse in a response field; the accessors pass the reference through
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class AlipaySucessJson {
	private AlipaySucessResponse response;

	public AlipaySucessResponse getResponse() {
		return response;
	}

	public void setResponse(AlipaySucessResponse response) {
		this.response = response;
	}
}
