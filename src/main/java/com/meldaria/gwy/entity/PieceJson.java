/*
 * Wraps one PieceResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class PieceJson {
	private PieceResponse response;

	public PieceResponse getResponse() {
		return response;
	}

	public void setResponse(PieceResponse response) {
		this.response = response;
	}

}
