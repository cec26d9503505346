/*
 * Room row for one student's schedule day, keyed by student and day, holding the day's JSON and
 * its appointments.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.List;

/**
 * One schedule day of one student with its appointments; the day is the numeric day key.
 */
@Entity(tableName = "schedule_days", primaryKeys = {"studentId", "day"})
public final class ScheduleDay {

    @NonNull
    private final String studentId;
    @NonNull
    private final String day;
    private final String json;
    // Room can store a List field only through a type converter. Appointment is mutable through
    // setFlagged, so flipping one changes this row in memory until the row is written again.
    private final List<Appointment> appointments;

    public ScheduleDay(String studentId, String day, String json, List<Appointment> appointments) {
        this.studentId = studentId;
        this.day = day;
        this.json = json;
        this.appointments = appointments;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getDay() {
        return day;
    }

    public String getJson() {
        return json;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }
}
