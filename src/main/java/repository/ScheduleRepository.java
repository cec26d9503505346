package repository;

import app.model.ScheduleResult;

import io.reactivex.Single;

import model.AppointmentEntity;

/**
 * The lesson schedule of a student, with the cached days as the fallback.
 */
public interface ScheduleRepository {

    /**
     * days is a "from-to" range of numeric day keys, both ends included.
     */
    Single<ScheduleResult> getSchedule(String studentClass, String studentId, String days);

    /**
     * Registers the student for the lesson's appointment, or cancels the registration.
     */
    Single<AppointmentEntity> getAppointment(String student, String registerId);
}
