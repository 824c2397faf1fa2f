/*
 * Outer wrapper holding a DetailsOwnDiscussResponse in its single response field.
 */
package com.meldaria.gwy.entity;

public class DetailsOwnDiscussJson {
	private DetailsOwnDiscussResponse response;

	public DetailsOwnDiscussResponse getResponse() {
		return response;
	}

	public void setResponse(DetailsOwnDiscussResponse response) {
		this.response = response;
	}
}
