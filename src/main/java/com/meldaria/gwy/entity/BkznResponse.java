/*
 * Groups a count string with two lists, one of BkznInfo and one of BkznTagInfo. The setters store
 * the given list references, and the getters return them as they are.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class BkznResponse {
	/**
	 * The count is kept as text and is package-visible, and nothing here ties it to the size of
	 * either list.
	 */
	String count;
	private List<BkznInfo> bkznlist;
	private List<BkznTagInfo> taglist;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<BkznInfo> getBkznlist() {
		return bkznlist;
	}

	public void setBkznlist(List<BkznInfo> bkznlist) {
		this.bkznlist = bkznlist;
	}

	public List<BkznTagInfo> getTaglist() {
		return taglist;
	}

	public void setTaglist(List<BkznTagInfo> taglist) {
		this.taglist = taglist;
	}
}
