/*
 * Holds the nine text fields of a reply: status, appid, rsa, user details and order details. Each
 * field has a plain getter and setter whose names match the field, so a mapper working through
 * bean properties pairs keys such as ordernum and orderstatus with them directly.
 */
package com.meldaria.gwy.entity;

public class AlipayRSAResponse {
	/**
	 * Every value, numeric-looking ones included, is kept as a String exactly as received; no
	 * parsing happens here.
	 */
	private String status;
	private String appid;
	private String rsa;
	private String headimg;
	private String username;
	private String ordernum;
	private String orderstatus;
	private String orderaccount;
	private String useraccount;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getRsa() {
		return rsa;
	}

	public void setRsa(String rsa) {
		this.rsa = rsa;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getOrderaccount() {
		return orderaccount;
	}

	public void setOrderaccount(String orderaccount) {
		this.orderaccount = orderaccount;
	}

	public String getUseraccount() {
		return useraccount;
	}

	public void setUseraccount(String useraccount) {
		this.useraccount = useraccount;
	}
}
