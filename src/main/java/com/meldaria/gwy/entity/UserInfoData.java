/*
 * Holds one user's profile in public fields with no accessors: text details as strings and tallies
 * as int counters, which default to zero when unset.
 */
package com.meldaria.gwy.entity;

public class UserInfoData {
	
	public String sGuid;
	
	public String sAddress;

	public String sHeadPhoto;
	
	public String sUserName;
	
	public String sName;
	
	public String sSex;
	
	public String sExamArea;
	
	public String sNewSay;
	
	public String sBrief;
	
	public int nAttention;
	
	public int nFanCount;
	
	public int nCourseCount;
	
	public int nHandDrawCount;
	
	public int nShareCount;
	
	public int nCopyCount;
	
	public int nAttentionCount;//我关注人数
}
