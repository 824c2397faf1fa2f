/*
 * Holds three strings: ordernum, account and coursename. ordernum is text, so leading zeros
 * survive and no numeric range applies. None of the values are validated.
 */
package com.meldaria.gwy.entity;

public class VerifyOrderResponse {
	private String ordernum;
	private String account;
	private String coursename;

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCoursename() {
		return coursename;
	}

	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
}
