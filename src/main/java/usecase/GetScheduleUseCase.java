/*
 * Turns the selected student's schedule for a week into feed days. execute reads the student id,
 * loads that student, and asks the schedule repository for the week using the student's class
 * name. toFeedDays then maps each server day to its lessons and tasks, whose times come from
 * joining the day string with "HH:mm" times.
 */
package usecase;

import app.model.ScheduleResult;

import com.tornetra.data.model.schedule.ScheduleNwModel;

import data.AppointmentState;
import data.FeedDay;
import data.Lesson;
import data.Task;

import io.reactivex.Maybe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.LocalStateRepository;
import repository.ScheduleRepository;
import repository.StudentRepositoryContract;

/**
 * The schedule of the selected student for one week period ("yyyyMMdd-yyyyMMdd") as feed days,
 * with the error that made it fall back to the cache, if any. Completes empty when the selected
 * student is not stored.
 */
public final class GetScheduleUseCase {

    private final ScheduleRepository scheduleRepository;
    private final LocalStateRepository localStateRepository;
    private final StudentRepositoryContract studentRepository;

    public GetScheduleUseCase(ScheduleRepository scheduleRepository, LocalStateRepository localStateRepository,
            StudentRepositoryContract studentRepository) {
        this.scheduleRepository = scheduleRepository;
        this.localStateRepository = localStateRepository;
        this.studentRepository = studentRepository;
    }

    public Maybe<ScheduleResult<List<FeedDay>>> execute(Params params) {
        // Deferred so the selected student id is read at each subscription.
        return Maybe.defer(() -> {
            String studentId = localStateRepository.getStudentId();
            // The class name is passed as "" when the student has none. The repository's error is
            // kept beside the mapped days.
            return studentRepository.getStudent(studentId)
                    .flatMapSingleElement(student -> scheduleRepository.getSchedule(
                            student.getClassName() != null ? student.getClassName() : "", studentId, params.getWeekPeriod()))
                    .map(result -> new ScheduleResult<>(toFeedDays((List<ScheduleNwModel>) result.getData()), result.getError()));
        });
    }

    /**
     * Days in date order; a day's lessons carry their appointment, its tasks are its homework.
     */
    static List<FeedDay> toFeedDays(List<ScheduleNwModel> schedules) {
        List<FeedDay> days = new ArrayList<>();
        for (ScheduleNwModel schedule : schedules) {
            List<Lesson> lessons = new ArrayList<>();
            for (ScheduleNwModel.Lesson lesson : orEmpty(schedule.getLessons())) {
                // A lesson gets an appointment state only when it has a register id; without one
                // its appointment is null.
                lessons.add(new Lesson(lesson.getSubject(), time(schedule.getDay(), lesson.getStartTime()),
                        time(schedule.getDay(), lesson.getEndTime()), lesson.getTeacher(), lesson.getNum(),
                        lesson.getRoom(), lesson.getRegisterId() != null
                                ? new AppointmentState(lesson.getRegisterId(), lesson.isFlagged()) : null));
            }
            List<Task> tasks = new ArrayList<>();
            for (ScheduleNwModel.Task task : orEmpty(schedule.getTasks())) {
                // A task's start and end are combined with its day the same way as a lesson's, and
                // a missing time gives the start of the day.
                tasks.add(new Task(task.getNum(), task.getSubject(), task.getText(), time(schedule.getDay(), task.getStartTime()),
                        time(schedule.getDay(), task.getEndTime()), "Урок", task.getNum(), task.getTopic()));
            }
            // The day's own date is midnight of its day string, and this is the date the days are
            // sorted by.
            days.add(new FeedDay(schedule.getTitle(), time(schedule.getDay(), null), lessons, tasks));
        }
        // List.sort is stable, so two days with the same date stay in the server's order.
        days.sort((first, second) -> first.date().compareTo(second.date()));
        return days;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : Collections.emptyList();
    }

    /**
     * The day ("yyyyMMdd") at the given time ("HH:mm"), or at its start without one.
     */
    private static Date time(String day, String time) {
        try {
            // A null or empty time parses the day alone as midnight. Otherwise the two strings are
            // joined: a "yyyyMMdd" day plus "08:30" is read as "yyyyMMddHH:mm", giving 08:30 on
            // that day in the device's default time zone.
            return time == null || time.isEmpty()
                    ? new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(day)
                    : new SimpleDateFormat("yyyyMMddHH:mm", Locale.ROOT).parse(day + time);
        } catch (ParseException e) {
            // An unparseable day or time fails the whole mapping, and with it the stream, with an
            // exception naming both values.
            throw new IllegalArgumentException("bad schedule day or time: " + day + " " + time, e);
        }
    }

    public static final class Params {
        private final String weekPeriod;

        public Params(String weekPeriod) {
            this.weekPeriod = weekPeriod;
        }

        public String getWeekPeriod() {
            return weekPeriod;
        }
    }
}
