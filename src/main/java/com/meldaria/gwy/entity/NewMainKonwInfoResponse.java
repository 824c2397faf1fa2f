/*
 * Holds konwname and konwbrief strings, a count, a list of UserIcon entries and a list of
 * KnowResourceInfo entries, each behind a plain accessor.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class NewMainKonwInfoResponse {
    private String konwname;
    private String konwbrief;
    /**
     * Stored as text and set independently of both lists, so it need not match either list's size.
     */
    private String count;
    private List<UserIcon> userlist;
    /**
     * Both lists start null, so a caller that iterates them before setUserlist or setResourcelist
     * has run gets a NullPointerException.
     */
    private List<KnowResourceInfo> resourcelist;

    public String getKonwname() {
        return konwname;
    }

    public void setKonwname(String konwname) {
        this.konwname = konwname;
    }

    public String getKonwbrief() {
        return konwbrief;
    }

    public void setKonwbrief(String konwbrief) {
        this.konwbrief = konwbrief;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<UserIcon> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserIcon> userlist) {
        this.userlist = userlist;
    }

    public List<KnowResourceInfo> getResourcelist() {
        return resourcelist;
    }

    public void setResourcelist(List<KnowResourceInfo> resourcelist) {
        this.resourcelist = resourcelist;
    }
}
