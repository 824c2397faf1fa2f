/*
 * Wraps one MemberExcriseResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class MemberExcriseJson {
	private MemberExcriseResponse response;

	public MemberExcriseResponse getResponse() {
		return response;
	}

	public void setResponse(MemberExcriseResponse response) {
		this.response = response;
	}

}
