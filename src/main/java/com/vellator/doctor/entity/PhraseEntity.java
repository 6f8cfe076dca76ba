/*
 * Holds the quick phrase reply. data has a flat array of phrase strings and a list of PhraseTag
 * rows that mixes subgroup headers with phrases.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 快捷用语（ChatTemplate）：templateList 为用语，tagList 为分组及用语
 */
public class PhraseEntity extends BaseEntity {

    private PhraseData data;

    public PhraseData getData() {
        return data;
    }

    public static class PhraseData {
        private String[] templateList;
        private ArrayList<PhraseTag> tagList;

        public String[] getTemplateList() {
            return templateList;
        }

        public ArrayList<PhraseTag> getTagList() {
            return tagList;
        }
    }
}
