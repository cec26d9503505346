package com.tornetra.data.model;

/**
 * One study period (term); bounds are epoch milliseconds (start of the first day,
 * end of the last day).
 */
public final class PeriodNwModel {
    private String id;
    private String name;
    private Long startDate;
    private Long endDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }
}
