/*
 * Pairs an img string with a name string, both set and read directly.
 */
package com.meldaria.gwy.entity;

public class UserIcon {
	private String img;
	private String name;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
