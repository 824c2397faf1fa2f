/*
 * Holds nine strings for one entry: name, type, level, price, commentcount, brief, keshi, img and
 * guid. PxjgInfoList keeps these in its courselist. Each accessor is a plain field read or write.
 */
package com.meldaria.gwy.entity;

public class pxjgcourse {
	private String name;
	private String type;
	private String level;
	/**
	 * price and commentcount are text, not numbers, so sorting by them compares characters: "9"
	 * sorts after "10" unless the values are parsed first.
	 */
	private String price;
	private String commentcount;
	private String brief;
	private String keshi;
	private String img;
	private String guid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getKeshi() {
		return keshi;
	}

	public void setKeshi(String keshi) {
		this.keshi = keshi;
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
