/*
 * Wraps one KnowledgeCategoryListEntity under the property response, read and written through a
 * plain getter and setter.
 */
package com.meldaria.gwy.entity;

public class KnowledgeJson {
    private KnowledgeCategoryListEntity response;

    public KnowledgeCategoryListEntity getResponse() {
        return response;
    }

    public void setResponse(KnowledgeCategoryListEntity response) {
        this.response = response;
    }
}
