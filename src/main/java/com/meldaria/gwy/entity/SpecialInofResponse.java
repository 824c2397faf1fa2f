/*
 * Holds a text count and a SpecailColummnInfo list as private fields without accessors.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class SpecialInofResponse {
	
	private String count;
	
	private List<SpecailColummnInfo> speciallist;

}
