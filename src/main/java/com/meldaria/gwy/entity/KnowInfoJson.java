/*
 * Wraps one KnowInfoResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class KnowInfoJson {
	private KnowInfoResponse response;

	public KnowInfoResponse getResponse() {
		return response;
	}

	public void setResponse(KnowInfoResponse response) {
		this.response = response;
	}

}
