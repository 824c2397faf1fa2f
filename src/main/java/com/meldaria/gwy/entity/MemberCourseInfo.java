/*
 * Holds seven strings for one entry: name, date, account, order, status, img and guid;
 * MemberCourseResponse keeps a list of these. All accessors are plain pass-throughs, so values are
 * neither parsed nor validated.
 */
package com.meldaria.gwy.entity;

public class MemberCourseInfo {
	private String name;
	private String date;
	private String account;
	/**
	 * order and status are free text; no set of allowed values is enforced here, so callers decide
	 * how to interpret them.
	 */
	private String order;
	private String status;
	private String img;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
