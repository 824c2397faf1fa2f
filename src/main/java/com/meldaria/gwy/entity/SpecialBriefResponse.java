/*
 * Pairs isbuy and price, both as text, so callers must parse price and compare isbuy as strings.
 */
package com.meldaria.gwy.entity;

public class SpecialBriefResponse {
	private String isbuy;
	private String price;

	public String getIsbuy() {
		return isbuy;
	}

	public void setIsbuy(String isbuy) {
		this.isbuy = isbuy;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
