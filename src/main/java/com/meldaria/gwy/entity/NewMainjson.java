/*
 * Wraps one NewMainResponse under the property response, with a plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class NewMainjson {
    private NewMainResponse response;

    public NewMainResponse getResponse() {
        return response;
    }

    public void setResponse(NewMainResponse response) {
        this.response = response;
    }
}
