/*
 * Wraps one ChartResponse in a response field with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class ChartJson {
	private ChartResponse response;

	public ChartResponse getResponse() {
		return response;
	}

	public void setResponse(ChartResponse response) {
		this.response = response;
	}
}
