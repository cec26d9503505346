package model;

import java.util.Date;

/**
 * One Monday-to-Sunday school week. The id is its day range, "yyyyMMdd-yyyyMMdd", as the diary,
 * schedule and marks requests take it; both bounds are inclusive.
 */
public final class Week {

    private final String id;
    private final String name;
    private final Date startDate;
    private final Date endDate;

    public Week(String id, String name, Date startDate, Date endDate) {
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

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
