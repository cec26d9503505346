package com.tornetra.data.model;

/**
 * One mark: the value, the lesson day (yyyyMMdd) and the teacher's comment.
 */
public final class MarkNwModel {
    private String value;
    private String date;
    private String comment;

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }
}
