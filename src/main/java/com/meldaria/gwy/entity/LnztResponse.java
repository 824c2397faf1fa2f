/*
 * Holds a count, an eaxmpic string and an examguid, together with two separate lists of LnztInfo
 * entries, xclist and sllist.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class LnztResponse {
    /**
     * A String set on its own, not computed from the size of either list.
     */
    private String count;
    private String eaxmpic;
    /**
     * xclist and sllist share the LnztInfo type but are distinct fields, so setting one never
     * touches the other.
     */
    private List<LnztInfo> xclist;
    private List<LnztInfo> sllist;
    private String examguid;

    public String getExamguid() {
        return examguid;
    }

    public void setExamguid(String examguid) {
        this.examguid = examguid;
    }

    public String getEaxmpic() {
        return eaxmpic;
    }

    public void setEaxmpic(String eaxmpic) {
        this.eaxmpic = eaxmpic;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<LnztInfo> getXclist() {
        return xclist;
    }

    public void setXclist(List<LnztInfo> xclist) {
        this.xclist = xclist;
    }

    public List<LnztInfo> getSllist() {
        return sllist;
    }

    public void setSllist(List<LnztInfo> sllist) {
        this.sllist = sllist;
    }
}
