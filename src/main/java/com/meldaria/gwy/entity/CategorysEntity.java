/*
 * Holds one name, which this class accepts only through its setter.
 */
package com.meldaria.gwy.entity;

public class CategorysEntity {
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
