/*
 * Wraps the commentlist of PxjgCommentInfo entries, the same item type DetailResponseEntity uses
 * for commonlist.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class CourseCommentResponse {
	private List<PxjgCommentInfo> commentlist;

	public List<PxjgCommentInfo> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<PxjgCommentInfo> commentlist) {
		this.commentlist = commentlist;
	}
}
