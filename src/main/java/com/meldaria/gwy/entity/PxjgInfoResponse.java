/*
 * Bundles a province list, a category list and a list of PxjgInfoList entries with a count kept as
 * text; plain accessors store and return the given references unchanged.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PxjgInfoResponse {
	
	private List<ProvinceInfo> provincelist;
	
	/**
	 * A String, so Integer.parseInt on null or non-numeric text throws.
	 */
	private String pxjgcount;
	
	private List<PxjgInfoList> pxjglist;
	
	private List<CategoryInfo> categorylist;

	public List<ProvinceInfo> getProvincelist() {
		return provincelist;
	}

	public void setProvincelist(List<ProvinceInfo> provincelist) {
		this.provincelist = provincelist;
	}

	public String getPxjgcount() {
		return pxjgcount;
	}

	public void setPxjgcount(String pxjgcount) {
		this.pxjgcount = pxjgcount;
	}

	public List<PxjgInfoList> getPxjglist() {
		return pxjglist;
	}

	public void setPxjglist(List<PxjgInfoList> pxjglist) {
		this.pxjglist = pxjglist;
	}

	public List<CategoryInfo> getCategorylist() {
		return categorylist;
	}

	public void setCategorylist(List<CategoryInfo> categorylist) {
		this.categorylist = categorylist;
	}
	
	

}
