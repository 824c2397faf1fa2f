/*
 * Wraps one AlipayRSAResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class AlipayRSAJson {
	private AlipayRSAResponse response;

	public AlipayRSAResponse getResponse() {
		return response;
	}

	public void setResponse(AlipayRSAResponse response) {
		this.response = response;
	}
}
