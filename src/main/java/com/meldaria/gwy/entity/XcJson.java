/*
 * Wraps one XcResponse under the property response with plain accessors.
 */
package com.meldaria.gwy.entity;

public class XcJson {
	
	private XcResponse response;

	public XcResponse getResponse() {
		return response;
	}

	public void setResponse(XcResponse response) {
		this.response = response;
	}
	
	

}
