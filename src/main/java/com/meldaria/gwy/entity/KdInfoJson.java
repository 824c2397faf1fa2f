/*
 * Holds one KdInfoResponse as its response property, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class KdInfoJson {
	private KdInfoResponse response;

	public KdInfoResponse getResponse() {
		return response;
	}

	public void setResponse(KdInfoResponse response) {
		this.response = response;
	}
}
