/*
 * Holds name, price, sealinfo and url as strings; TeachingInfoResponse lists these in its
 * teachlist. price is text, so totals or comparisons need parsing first.
 */
package com.meldaria.gwy.entity;

public class TeachingInfoObj {
	private String name;
	private String price;
	private String sealinfo;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSealinfo() {
		return sealinfo;
	}

	public void setSealinfo(String sealinfo) {
		this.sealinfo = sealinfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
