/*
 * Describes one article entry: title, brief, guid, read and comment counts, a purchase flag, a
 * price and a photo, all stored as strings in package-private fields. It has the fields of
 * SpecialInfo plus photo.
 */
package com.meldaria.gwy.entity;

public class SpecialArticleInfo {
	
	String title;
	String brief;
	String guid;
	String readcount;
	String commentcount;
	String isbuy;
	String dPrice;
	String photo;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getReadcount() {
		return readcount;
	}
	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}
	public String getCommentcount() {
		return commentcount;
	}
	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}
	public String getIsbuy() {
		return isbuy;
	}
	public void setIsbuy(String isbuy) {
		this.isbuy = isbuy;
	}
	/**
	 * The accessor names keep the lowercase d, so java.beans introspection reports the property as
	 * dPrice, matching the field.
	 */
	public String getdPrice() {
		return dPrice;
	}
	public void setdPrice(String dPrice) {
		this.dPrice = dPrice;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	

}
