/*
 * Wraps one BkznResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class BkznJson {
	private BkznResponse response;

	public BkznResponse getResponse() {
		return response;
	}

	public void setResponse(BkznResponse response) {
		this.response = response;
	}
}
