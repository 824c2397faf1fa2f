/*
 * Holds one exam item's text fields (strAnswer, userAnswer, fenshu, brief, know, type, guid and
 * zlguid) and a list of ExamInfoItem entries. The field declarations are spread between the
 * accessors. Java gives every field the same null default wherever it appears, so their position
 * has no effect.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class PieceExamList {
	private String strAnswer;
	private String zlguid;
	private String guid;
	/**
	 * The underscore in item_list carries into getItem_list and setItem_list, so property-based
	 * code sees the name item_list.
	 */
	private List<ExamInfoItem> item_list;

	public List<ExamInfoItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<ExamInfoItem> item_list) {
		this.item_list = item_list;
	}

	public String getStrAnswer() {
		return strAnswer;
	}

	public void setStrAnswer(String strAnswer) {
		this.strAnswer = strAnswer;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Kept apart from strAnswer; nothing here compares the two or computes fenshu from them.
	 */
	private String userAnswer;

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	private String fenshu;

	public String getFenshu() {
		return fenshu;
	}

	public void setFenshu(String fenshu) {
		this.fenshu = fenshu;
	}

	private String brief;
	private String know;

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getKnow() {
		return know;
	}

	public void setKnow(String know) {
		this.know = know;
	}

	public String getZlguid() {
		return zlguid;
	}

	public void setZlguid(String zlguid) {
		this.zlguid = zlguid;
	}
}
