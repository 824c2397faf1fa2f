/*
 * Holds a count string and a list of UnitKnowInfo entries, both null until set. The count is not
 * derived from the list.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NewMainExamDataBaseKnowResponse {
    private String count;
    private List<UnitKnowInfo> unitlist;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<UnitKnowInfo> getUnitlist() {
        return unitlist;
    }

    public void setUnitlist(List<UnitKnowInfo> unitlist) {
        this.unitlist = unitlist;
    }
}
