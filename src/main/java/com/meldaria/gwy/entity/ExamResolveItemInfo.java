/*
 * Holds one item's data as eleven private strings plus a list of ResolveInfo under resolve_items,
 * each with a plain getter and setter. All values stay text and are null until set. The list
 * reference is stored and returned without copying.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamResolveItemInfo {
	private String guid;
	/**
	 * Because this field is named get, its accessors come out as getGet and setGet.
	 */
	private String get;
	private String subment;
	private String content;
	/**
	 * The underscore in resolve_items carries into getResolve_items and setResolve_items, so any
	 * property name taken from these accessors keeps it.
	 */
	private List<ResolveInfo> resolve_items;
	private String fenshu;
	private String tixing;
	private String knowpoint;
	private String zlguid;
	private String iserror;
	private String ckanswer;
	private String useanswer;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getGet() {
		return get;
	}

	public void setGet(String get) {
		this.get = get;
	}

	public String getSubment() {
		return subment;
	}

	public void setSubment(String subment) {
		this.subment = subment;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ResolveInfo> getResolve_items() {
		return resolve_items;
	}

	public void setResolve_items(List<ResolveInfo> resolve_items) {
		this.resolve_items = resolve_items;
	}

	public String getFenshu() {
		return fenshu;
	}

	public void setFenshu(String fenshu) {
		this.fenshu = fenshu;
	}

	public String getTixing() {
		return tixing;
	}

	public void setTixing(String tixing) {
		this.tixing = tixing;
	}

	public String getKnowpoint() {
		return knowpoint;
	}

	public void setKnowpoint(String knowpoint) {
		this.knowpoint = knowpoint;
	}

	public String getZlguid() {
		return zlguid;
	}

	public void setZlguid(String zlguid) {
		this.zlguid = zlguid;
	}

	public String getIserror() {
		return iserror;
	}

	public void setIserror(String iserror) {
		this.iserror = iserror;
	}

	public String getCkanswer() {
		return ckanswer;
	}

	public void setCkanswer(String ckanswer) {
		this.ckanswer = ckanswer;
	}

	public String getUseanswer() {
		return useanswer;
	}

	public void setUseanswer(String useanswer) {
		this.useanswer = useanswer;
	}
}
