/*
 * Wraps one MemeberSpecialResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class MemberSpecialJson {
	private MemeberSpecialResponse response;

	public MemeberSpecialResponse getResponse() {
		return response;
	}

	public void setResponse(MemeberSpecialResponse response) {
		this.response = response;
	}

}
