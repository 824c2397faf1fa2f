/*
 * Holds one city name string, package-visible, with a getter and setter.
 */
package com.meldaria.gwy.entity;

public class CityInfo {
	String cityname;

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	
	
}
