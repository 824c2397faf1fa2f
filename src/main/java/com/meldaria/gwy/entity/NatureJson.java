/*
 * Wraps one NatureResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class NatureJson {
	private NatureResponse response;

	public NatureResponse getResponse() {
		return response;
	}

	public void setResponse(NatureResponse response) {
		this.response = response;
	}

}
