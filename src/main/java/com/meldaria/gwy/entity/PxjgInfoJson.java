/*
 * Wraps one PxjgInfoResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class PxjgInfoJson {
	private PxjgInfoResponse response;

	public PxjgInfoResponse getResponse() {
		return response;
	}

	public void setResponse(PxjgInfoResponse response) {
		this.response = response;
	}
}
