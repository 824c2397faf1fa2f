/*
 * Holds one exam entry's title, answer and guid, each a String with a plain getter and setter;
 * there is no other logic.
 */
package com.meldaria.gwy.entity;

public class EvaluateExamInfo {
	private String title;
	private String answer;
	private String guid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
