/*
 * Wraps a single GwyWorkResponse under the property response, with no other state or logic.
 */
package com.meldaria.gwy.entity;

public class GwyWorkJson {
	private GwyWorkResponse response;

	public GwyWorkResponse getResponse() {
		return response;
	}

	public void setResponse(GwyWorkResponse response) {
		this.response = response;
	}

}
