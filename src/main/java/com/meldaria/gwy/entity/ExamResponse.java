/*
 * Holds a name, a usetime and a tguid as strings, together with a list of PieceExamList entries.
 * The accessors store and return each value unchanged, and the list reference is not copied.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ExamResponse {
	private String name;
	private String usetime;
	private String tguid;
	private List<PieceExamList> pieceexam;

	public String getTguid() {
		return tguid;
	}

	public void setTguid(String tguid) {
		this.tguid = tguid;
	}

	public List<PieceExamList> getPieceexam() {
		return pieceexam;
	}

	public void setPieceexam(List<PieceExamList> pieceexam) {
		this.pieceexam = pieceexam;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}
	
}
