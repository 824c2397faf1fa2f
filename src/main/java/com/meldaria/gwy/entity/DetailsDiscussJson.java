/*
 * Outer wrapper holding a DetailsDiscussResponse in its single response field.
 */
package com.meldaria.gwy.entity;

public class DetailsDiscussJson {
	private DetailsDiscussResponse response;

	public DetailsDiscussResponse getResponse() {
		return response;
	}

	public void setResponse(DetailsDiscussResponse response) {
		this.response = response;
	}
}
