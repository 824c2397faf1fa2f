/*
 * Mutable holder of three strings, username, answer and type; each setter stores its argument as
 * given, null included, with no checks.
 */
package com.meldaria.gwy.entity;

public class ExamAnalyticalInfo {
	private String username;
	private String answer;
	private String type;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setType(String type) {
		this.type = type;
	}
}
