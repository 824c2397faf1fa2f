/*
 * Holds a content text and three prices, monthprice, jdprice and yearprice, all as strings in
 * package-private fields with plain accessors.
 */
package com.meldaria.gwy.entity;

public class ShowVIPResponse {
	
	String content;
	
	/**
	 * Text, not a number, so arithmetic needs parsing first; for example new
	 * BigDecimal(monthprice) throws on null.
	 */
	String monthprice;
	
	String jdprice;
	String yearprice;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMonthprice() {
		return monthprice;
	}
	public void setMonthprice(String monthprice) {
		this.monthprice = monthprice;
	}
	public String getJdprice() {
		return jdprice;
	}
	public void setJdprice(String jdprice) {
		this.jdprice = jdprice;
	}
	public String getYearprice() {
		return yearprice;
	}
	public void setYearprice(String yearprice) {
		this.yearprice = yearprice;
	}
	

}
