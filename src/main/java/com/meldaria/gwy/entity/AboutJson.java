/*
 * Wraps a single AboutResponse in a response field with plain accessors.
 */
package com.meldaria.gwy.entity;

public class AboutJson {
	private AboutResponse response;

	public AboutResponse getResponse() {
		return response;
	}

	public void setResponse(AboutResponse response) {
		this.response = response;
	}
}
