/*
 * Declares an empty class; instances carry no fields or behavior.
 */
package com.meldaria.gwy.entity;

public class ExamInfoList {
}
