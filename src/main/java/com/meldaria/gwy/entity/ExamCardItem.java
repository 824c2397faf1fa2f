/*
 * A serializable pair of strings, a number and an answer flag, with defaults of "1" and "0".
 * Because of these defaults, a newly built item never returns null from its getters.
 */
package com.meldaria.gwy.entity;

import java.io.Serializable;

public class ExamCardItem implements Serializable {

	private static final long serialVersionUID = 1L;

	String strNO = "1";

	String strHaveAnswer = "0";

	public String getStrNO() {
		return strNO;
	}

	public void setStrNO(String strNO) {
		this.strNO = strNO;
	}

	public String getStrHaveAnswer() {
		return strHaveAnswer;
	}

	public void setStrHaveAnswer(String strHaveAnswer) {
		this.strHaveAnswer = strHaveAnswer;
	}

}
