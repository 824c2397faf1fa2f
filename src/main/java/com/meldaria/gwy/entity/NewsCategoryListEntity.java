/*
 * Declares an empty class with no fields or methods at all.
 */
package com.meldaria.gwy.entity;

public class NewsCategoryListEntity {
}
