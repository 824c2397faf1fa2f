/*
 * Wraps one LnztResponse under the property response, with a plain getter and setter and nothing
 * else.
 */
package com.meldaria.gwy.entity;

public class LnztJson {
    private LnztResponse response;

    public LnztResponse getResponse() {

        return response;
    }

    public void setResponse(LnztResponse response) {
        this.response = response;
    }
}
