/*
 * Wraps one ShowVIPResponse under the property response with plain accessors.
 */
package com.meldaria.gwy.entity;

public class ShowVIPJson {
	
	private ShowVIPResponse response;

	public ShowVIPResponse getResponse() {
		return response;
	}

	public void setResponse(ShowVIPResponse response) {
		this.response = response;
	}

}
