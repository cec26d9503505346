package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One diary day of one student. The date is the numeric day key the diary range "from-to" is
 * compared with; the day itself is kept as the JSON the server sent.
 */
@Entity(tableName = "diary_days", primaryKeys = {"studentId", "date"})
public final class DiaryDayEntity {

    @NonNull
    private final String studentId;
    @NonNull
    private final String date;
    private final String json;

    public DiaryDayEntity(String studentId, String date, String json) {
        this.studentId = studentId;
        this.date = date;
        this.json = json;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }
}
