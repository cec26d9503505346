/*
 * Immutable lesson row whose appointment state changes only by building a new row. withRegistered
 * copies every text field and pairs the same register id with the new flag.
 */
package feed;

import data.AppointmentState;

/**
 * A lesson row of the schedule page. The state is replaced when the appointment changes.
 */
public final class LessonItem {

    private final String title;
    private final String timeRange;
    private final String subtitle;
    private final String extra;
    private final String description;
    private final AppointmentState state;

    public LessonItem(String title, String timeRange, String subtitle, String extra, String description,
            AppointmentState state) {
        this.title = title;
        this.timeRange = timeRange;
        this.subtitle = subtitle;
        this.extra = extra;
        this.description = description;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeRange() {
        return timeRange;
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
     * The same row with the appointment's new flag.
     */
    public LessonItem withRegistered(boolean registered) {
        // Requires a non-null state, because the register id is read from it. The receiver is left
        // unchanged, so the caller has to put the returned row in its place.
        return new LessonItem(title, timeRange, subtitle, extra, description,
                new AppointmentState(state.getRegisterId(), registered));
    }
}
