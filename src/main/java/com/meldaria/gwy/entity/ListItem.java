/*
 * Pairs a content string with a date-time string for one list row.
 */
package com.meldaria.gwy.entity;

public class ListItem {

	public String mContent;
	public String mDateTime;
	
	/**
	 * Starts both fields as empty strings, so a fresh item never returns null; a later setter call
	 * with null still can.
	 */
	public ListItem() {
		mContent = "";
		mDateTime = "";
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmDateTime() {
		return mDateTime;
	}

	public void setmDateTime(String mDateTime) {
		this.mDateTime = mDateTime;
	}

}
