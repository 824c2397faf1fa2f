/*
 * Holds one discussion entry: the poster's uname, the body text, the time and a head image URL,
 * all as strings.
 */
package com.meldaria.gwy.entity;

public class DetailsDiscussItem {
	private String uname;
	private String body;
	private String time;
	/**
	 * The underscores carry into the accessors, so the bean property is head_image_url.
	 */
	private String head_image_url;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHead_image_url() {
		return head_image_url;
	}

	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}
}
