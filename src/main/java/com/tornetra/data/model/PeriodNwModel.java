package com.tornetra.data.model;

import java.util.List;

/**
 * One study period (term) and its weeks; bounds are epoch milliseconds (start of the first day,
 * end of the last day).
 */
public final class PeriodNwModel {
    private String id;
    private String name;
    private Long startDate;
    private Long endDate;
    private List<Week> weeks;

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

    public List<Week> getWeeks() {
        return weeks;
    }

    /**
     * id is the week's day range, "yyyyMMdd-yyyyMMdd", as the diary, schedule and marks requests
     * take it.
     */
    public static final class Week {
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
}
