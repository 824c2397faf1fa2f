/*
 * Wraps one list of KdPieceInfo, and each of those carries its own resource list.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class KdCourseInfoResponse {
	private List<KdPieceInfo> piecelist;

	public List<KdPieceInfo> getPiecelist() {
		return piecelist;
	}

	public void setPiecelist(List<KdPieceInfo> piecelist) {
		this.piecelist = piecelist;
	}
}
