/*
 * Immutable pair of start and end dates; both Date references are stored as passed, so a caller
 * that later changes one of them changes this period too.
 */
package data;

import java.util.Date;

/**
 * A span of days that PeriodLabelMapper labels "start-end".
 */
public final class Period {

    private final Date startDate;
    private final Date endDate;

    public Period(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
