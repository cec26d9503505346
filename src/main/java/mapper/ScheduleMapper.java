package mapper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import entity.Appointment;
import entity.ScheduleDay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Network schedule days to stored days and back. Not the view mapper app.mapper.ScheduleMapper.
 */
public final class ScheduleMapper {

    private final Gson gson = new Gson();

    @Inject
    public ScheduleMapper() {
    }

    public List<ScheduleDay> toDomainListFor(List<ScheduleNwModel> schedules, String studentId) {
        List<ScheduleDay> days = new ArrayList<>(schedules.size());
        for (ScheduleNwModel schedule : schedules) {
            List<Appointment> appointments = new ArrayList<>();
            if (schedule.getLessons() != null) {
                for (ScheduleNwModel.Lesson lesson : schedule.getLessons()) {
                    // Each lesson's JSON sits beside its own flag, so the flag can change without
                    // rewriting the day.
                    appointments.add(new Appointment(lesson.getRegisterId(), gson.toJson(lesson), lesson.isFlagged()));
                }
            }
            // The day's JSON still contains its lessons. They are used as they are when the stored
            // day has no appointment list.
            days.add(new ScheduleDay(studentId, schedule.getDay(), gson.toJson(schedule), appointments));
        }
        return days;
    }

    public List<ScheduleNwModel> toDomainList(List<ScheduleDay> days) {
        List<ScheduleNwModel> schedules = new ArrayList<>(days.size());
        for (ScheduleDay day : days) {
            // The lessons come from the stored appointments, whose flags may have changed since.
            JsonObject json = JsonParser.parseString(day.getJson()).getAsJsonObject();
            if (day.getAppointments() != null) {
                JsonArray lessons = new JsonArray();
                for (Appointment appointment : day.getAppointments()) {
                    JsonObject lesson = JsonParser.parseString(appointment.getJson()).getAsJsonObject();
                    // This overwrites the flag inside the lesson's JSON. Gson ignores keys it does
                    // not know, so if this name differed from the lesson's serialized flag name,
                    // the old value would stay.
                    lesson.addProperty("flagged", appointment.isFlagged());
                    lessons.add(lesson);
                }
                // This replaces the whole lesson array. An empty appointment list gives a day with
                // no lessons.
                json.add("lessons", lessons);
            }
            schedules.add(gson.fromJson(json, ScheduleNwModel.class));
        }
        return schedules;
    }
}
