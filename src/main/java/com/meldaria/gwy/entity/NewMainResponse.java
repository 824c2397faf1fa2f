/*
 * Aggregates many independent parts of one response: specialpic and specialguid, the zwnum and
 * peoplenum strings, and seven lists. Those lists hold KnowInfo, SpecialArticleInfo,
 * SpecailColummnInfo, SubjectInfoList and ExamjdInfo entries. Each getter returns the exact list
 * reference its setter stored, and no field is derived from another.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NewMainResponse {
    private String specialpic;
    private String specialguid;
    /**
     * zwnum and peoplenum are Strings that nothing here parses, so a caller that needs numbers
     * must handle non-numeric or null text itself.
     */
    private String zwnum;
    private String peoplenum;
    /**
     * xcknowlist and sllist hold the same element type but are kept apart, so code that fills or
     * reads one must use the matching accessor.
     */
    private List<KnowInfo> xcknowlist;
    private List<KnowInfo> sllist;
    private List<SpecialArticleInfo> articlelist;
    /**
     * speciallist and courselist both hold SpecailColummnInfo entries, but setSpeciallist and
     * setCourselist write different fields despite the shared element type.
     */
    private List<SpecailColummnInfo> speciallist;
    private List<SubjectInfoList> bkzn;
    private List<ExamjdInfo> jdlist;
    private List<SpecailColummnInfo> courselist;

    public String getSpecialguid() {
        return specialguid;
    }

    public void setSpecialguid(String specialguid) {
        this.specialguid = specialguid;
    }

    public String getSpecialpic() {
        return specialpic;
    }

    public void setSpecialpic(String specialpic) {
        this.specialpic = specialpic;
    }

    public String getZwnum() {
        return zwnum;
    }

    public void setZwnum(String zwnum) {
        this.zwnum = zwnum;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public List<SubjectInfoList> getBkzn() {
        return bkzn;
    }

    public void setBkzn(List<SubjectInfoList> bkzn) {
        this.bkzn = bkzn;
    }

    public List<SpecailColummnInfo> getSpeciallist() {
        return speciallist;
    }

    public void setSpeciallist(List<SpecailColummnInfo> speciallist) {
        this.speciallist = speciallist;
    }

    public List<SpecialArticleInfo> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<SpecialArticleInfo> articlelist) {
        this.articlelist = articlelist;
    }

    public List<SpecailColummnInfo> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<SpecailColummnInfo> courselist) {
        this.courselist = courselist;
    }

    public List<KnowInfo> getXcknowlist() {
        return xcknowlist;
    }

    public void setXcknowlist(List<KnowInfo> xcknowlist) {
        this.xcknowlist = xcknowlist;
    }

    public List<KnowInfo> getSllist() {
        return sllist;
    }

    public void setSllist(List<KnowInfo> sllist) {
        this.sllist = sllist;
    }

    public List<ExamjdInfo> getJdlist() {
        return jdlist;
    }

    public void setJdlist(List<ExamjdInfo> jdlist) {
        this.jdlist = jdlist;
    }
}
