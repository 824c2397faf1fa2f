/*
 * Holds the details shown for buying a course: name, username, price, account, image and buy
 * value, all as plain strings with getters and setters.
 */
package com.meldaria.gwy.entity;

public class CourseBuyInfoResponse {
	private String name;
	private String username;
	/**
	 * price and account stay as text; any arithmetic on them needs parsing first.
	 */
	private String price;
	private String account;
	private String img;
	private String buy;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}
}
