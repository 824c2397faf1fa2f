/*
 * Holds one tag string, package-visible, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class BkznTagInfo {
	String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	
}
