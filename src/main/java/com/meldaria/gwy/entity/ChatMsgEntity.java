/*
 * Holds one chat message: its text, date, sender head image and name, plus an isComMeg value.
 */
package com.meldaria.gwy.entity;

public class ChatMsgEntity {
	private String text;
	/**
	 * isComMeg is a String rather than a boolean, so callers compare it as text.
	 */
	private String isComMeg;
	private String date;
	private String headimg;
	private String name;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIsComMeg() {
		return isComMeg;
	}

	public void setIsComMeg(String isComMeg) {
		this.isComMeg = isComMeg;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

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
}
