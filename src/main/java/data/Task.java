/*
 * Immutable homework entry carrying a task's texts, its start and end dates and the strings shown
 * around it. As an Entry it answers sortDate with its start date, and nothing else here is
 * computed.
 */
package data;

import java.util.Date;

/**
 * A task of a schedule day, the homework set at one lesson: localId is the lesson number shared by
 * that lesson's tasks.
 */
public final class Task implements Entry {

    private final String localId;
    private final String title;
    private final String annotation;
    private final Date startDate;
    private final Date endDate;
    private final String prefix;
    private final String suffix;
    private final String comment;

    /**
     * Eight positional parameters, seven of them Strings; nothing is checked, so null is stored as
     * given and swapped arguments compile.
     */
    public Task(String localId, String title, String annotation, Date startDate, Date endDate,
            String prefix, String suffix, String comment) {
        this.localId = localId;
        this.title = title;
        this.annotation = annotation;
        this.startDate = startDate;
        this.endDate = endDate;
        this.prefix = prefix;
        this.suffix = suffix;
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

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Only the start date is used, so two tasks with the same start compare equal whatever their
     * end, and a null start gives a null sort date.
     */
    @Override
    public Date sortDate() {
        return startDate;
    }
}
