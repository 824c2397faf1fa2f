/*
 * Wraps a single RegisterResponse, which carries a status and a message.
 */
package com.meldaria.gwy.entity;

public class RegisterJson {
	private RegisterResponse response;

	public RegisterResponse getResponse() {
		return response;
	}

	public void setResponse(RegisterResponse response) {
		this.response = response;
	}
}
