/*
 * Wraps one BaseUserResponseEntity in a response field; the accessors store and return it
 * unchanged.
 */
package com.meldaria.gwy.entity;

public class BaseUserJson {
	private BaseUserResponseEntity response;

	public BaseUserResponseEntity getResponse() {
		return response;
	}

	public void setResponse(BaseUserResponseEntity response) {
		this.response = response;
	}
	
	
}
