/*
 * Holds one lesson as an immutable value for the schedule feed. It implements Entry by returning
 * startDate, so the feed orders lessons by their start. The constructor stores every argument as
 * given and checks none of them.
 */
package data;

import java.util.Date;

/**
 * A lesson of a schedule day: the subject (title), the teacher (subtitle), the lesson number
 * (extra), the room (description) and the appointment (state).
 */
public final class Lesson implements Entry {

    /**
     * The subject of the lesson.
     */
    private final String title;
    private final Date startDate;
    private final Date endDate;
    /**
     * The teacher; extra holds the lesson number and description the room.
     */
    private final String subtitle;
    private final String extra;
    private final String description;
    /**
     * The lesson's appointment: its register id and whether the student is registered.
     */
    private final AppointmentState state;

    public Lesson(String title, Date startDate, Date endDate, String subtitle, String extra,
            String description, AppointmentState state) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subtitle = subtitle;
        this.extra = extra;
        this.description = description;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public AppointmentState getState() {
        return state;
    }

    /**
     * Returns startDate itself, so a lesson built with a null start yields a null sort key, and
     * any comparator over entries must handle that.
     */
    @Override
    public Date sortDate() {
        return startDate;
    }
}
