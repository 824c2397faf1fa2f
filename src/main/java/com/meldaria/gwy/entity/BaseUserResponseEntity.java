/*
 * Holds a user's head image, name, vip and date values, all as strings with plain accessors.
 */
package com.meldaria.gwy.entity;

public class BaseUserResponseEntity {
	private String headimg;
	private String name;
	/**
	 * vip is text, not a boolean, so comparisons against it are string comparisons.
	 */
	private String vip;
	private String date;

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
