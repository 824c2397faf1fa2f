/*
 * Wraps one NewMainKonwInfoResponse under the property response, which stays null until set.
 */
package com.meldaria.gwy.entity;

public class NewMainKonwInfoJson {

	private NewMainKonwInfoResponse response;

	public NewMainKonwInfoResponse getResponse() {
		return response;
	}

	public void setResponse(NewMainKonwInfoResponse response) {
		this.response = response;
	}
}
