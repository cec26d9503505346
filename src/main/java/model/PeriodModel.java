/*
 * Holds one study period: an id, a display name and its start and end Date, all fixed at
 * construction.
 */
package model;

import java.util.Date;

/**
 * A study period of a student with its bounds.
 */
public final class PeriodModel {

    private final String id;
    private final String name;
    private final Date startDate;
    private final Date endDate;

    public PeriodModel(String id, String name, Date startDate, Date endDate) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the Date passed to the constructor, not a copy, so changing it changes this period's
     * bound too.
     */
    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
