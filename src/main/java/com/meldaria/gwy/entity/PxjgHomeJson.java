/*
 * Wraps one PxjgHomeResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class PxjgHomeJson {
	private PxjgHomeResponse response;

	public PxjgHomeResponse getResponse() {
		return response;
	}

	public void setResponse(PxjgHomeResponse response) {
		this.response = response;
	}
}
