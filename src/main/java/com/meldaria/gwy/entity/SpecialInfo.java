/*
 * Describes one entry by title, brief, guid, read count, comment count, purchase flag and price,
 * every value a string in a package-private field. Counts must be parsed before arithmetic, e.g.
 * Integer.parseInt(readcount), which throws on null or non-numeric text.
 */
package com.meldaria.gwy.entity;

public class SpecialInfo {
	
	String title;
	String brief;
	String guid;
	String readcount;
	String commentcount;
	String isbuy;
	/**
	 * getdPrice and setdPrice keep the lowercase d, so bean introspection names the property
	 * dPrice.
	 */
	String dPrice;
	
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
	public String getdPrice() {
		return dPrice;
	}
	public void setdPrice(String dPrice) {
		this.dPrice = dPrice;
	}
	
	

}
