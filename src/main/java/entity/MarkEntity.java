/*
 * Room row for one cached mark, keyed by student, days string and position; the mark itself stays
 * as the server's JSON for the reader to parse.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One mark of one student as loaded for one days string; position keeps the server's order.
 */
@Entity(tableName = "marks", primaryKeys = {"studentId", "days", "position"})
public final class MarkEntity {

    @NonNull
    private final String studentId;
    @NonNull
    private final String days;
    // Part of the key: two marks with the same student and days string need distinct positions, or
    // under MarksDao's REPLACE the later one overwrites the earlier.
    private final int position;
    private final String json;

    public MarkEntity(String studentId, String days, int position, String json) {
        this.studentId = studentId;
        this.days = days;
        this.position = position;
        this.json = json;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getDays() {
        return days;
    }

    public int getPosition() {
        return position;
    }

    public String getJson() {
        return json;
    }
}
