/*
 * Carries one content string, held package-visible, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class AboutResponse {
	String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
