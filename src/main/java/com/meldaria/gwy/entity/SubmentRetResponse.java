/*
 * Holds one isErr value, kept as a string and compared as text.
 */
package com.meldaria.gwy.entity;

public class SubmentRetResponse {
	
	private String isErr;

	public String getIsErr() {
		return isErr;
	}

	public void setIsErr(String isErr) {
		this.isErr = isErr;
	}
	
	

}
