/*
 * Room row for one period of a student, keyed by student and period id, with its start and end
 * held as long values.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A study period (term or week) of one student; the start date orders them.
 */
@Entity(tableName = "periods", primaryKeys = {"studentId", "id"})
public final class Period {

    @NonNull
    private final String studentId;
    @NonNull
    private final String id;
    private final String name;
    // Plain longs rather than Date, so Room stores them directly with no converter.
    private final long startDate;
    private final long endDate;

    public Period(String studentId, String id, String name, long startDate, long endDate) {
        this.studentId = studentId;
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    // Boxes startDate into a Long, so ordering by this key sorts periods by start alone; two
    // periods that start together tie, whatever their end.
    public Long getSortKey() {
        return startDate;
    }
}
