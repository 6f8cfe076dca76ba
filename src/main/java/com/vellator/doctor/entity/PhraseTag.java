/*
 * One row of the quick phrase list, read through getters. Only type and phrase have setters, so
 * those two are the only fields that can change after the row is parsed.
 */
package com.vellator.doctor.entity;

/**
 * 快捷用语列表项：type 1 为子分组（tagId / tagName），type 2 为一条用语（phrase）
 */
public class PhraseTag {

    private String tagId;
    private String tagName;
    private int type;
    private String phrase;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
