package schedule;

/**
 * The header row of one schedule day: its label and the day's start in milliseconds.
 */
public final class ScheduleLesson {

    private final String label;
    private final long timestamp;

    public ScheduleLesson(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
