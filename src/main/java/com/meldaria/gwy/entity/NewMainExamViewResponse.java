/*
 * Carries a list of NewMainExamViewInfo entries plus five text fields: papername, title, tagname,
 * unitname and ziliao. Each accessor reads or writes its field with no checks.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NewMainExamViewResponse {
    private List<NewMainExamViewInfo> infolist;
    /**
     * Unlike the private infolist, these five fields have no access modifier, so code in the same
     * package can assign them directly without going through the setters.
     */
    String papername;
    String title;
    String tagname;
    String unitname;
    String ziliao;

    public String getPapername() {
        return papername;
    }

    public void setPapername(String papername) {
        this.papername = papername;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getZiliao() {
        return ziliao;
    }

    public void setZiliao(String ziliao) {
        this.ziliao = ziliao;
    }

    public List<NewMainExamViewInfo> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<NewMainExamViewInfo> infolist) {
        this.infolist = infolist;
    }
}
