/*
 * Holds an item's content and source text plus a list of ResolveInfo entries.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class AnalyticalExamResponse {
	private String content;
	private String source;
	/**
	 * The underscore carries into the getter and setter, so the bean property is resolve_items.
	 */
	private List<ResolveInfo> resolve_items;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List<ResolveInfo> getResolve_items() {
		return resolve_items;
	}

	public void setResolve_items(List<ResolveInfo> resolve_items) {
		this.resolve_items = resolve_items;
	}
}
