/*
 * Holds one questionnaire question as read from JSON, and only the selected-option list is
 * writable. Equality and hashing use the inherited objectId alone, so collections treat two copies
 * of the same record as one even when their selections differ.
 */
package com.telvedex.mindlib.entity.help.tools;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Objects;

/**
 * One question of the TRPG questionnaire. selects holds the indexes of the chosen options and is
 * sent back with the answers.
 */
public class QuestionInfo extends BmobObject {
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private Integer optionType; // 1: 单选，2: 多选
    @Expose
    private List<String> options;
    @Expose
    private List<Integer> selects;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getOptionType() {
        return optionType;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<Integer> getSelects() {
        return selects;
    }

    public void setSelects(List<Integer> selects) {
        this.selects = selects;
    }

    /**
     * Two questions that both have a null objectId count as equal, because Objects.equals treats
     * two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuestionInfo)) {
            return false;
        }
        return Objects.equals(((QuestionInfo) o).objectId, objectId);
    }

    /**
     * Hashes the single field that equals compares, which keeps the equals/hashCode contract; a
     * null objectId hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(objectId);
    }
}
