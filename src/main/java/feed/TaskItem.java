/*
 * Immutable display row for one task, holding strings already formatted for the schedule page;
 * nothing here derives or checks a value.
 */
package feed;

/**
 * A task row of the schedule page; localId is empty when the row above shows the same one.
 */
public final class TaskItem {

    /**
     * Readers check for the empty string, so a repeated id should be stored as "" rather than
     * null.
     */
    private final String localId;
    private final String title;
    private final String annotation;
    private final String timeRange;
    /**
     * A single field for both decorations, so they are joined into one string before the row is
     * built.
     */
    private final String prefixSuffix;
    private final String comment;

    /**
     * Six positional String parameters, so swapped arguments compile without complaint.
     */
    public TaskItem(String localId, String title, String annotation, String timeRange, String prefixSuffix,
            String comment) {
        this.localId = localId;
        this.title = title;
        this.annotation = annotation;
        this.timeRange = timeRange;
        this.prefixSuffix = prefixSuffix;
        this.comment = comment;
    }

    public String getLocalId() {
        return localId;
    }

    public String getTitle() {
        return title;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getPrefixSuffix() {
        return prefixSuffix;
    }

    public String getComment() {
        return comment;
    }
}
