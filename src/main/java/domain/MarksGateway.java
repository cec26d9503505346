package domain;

import app.model.ScheduleResult;

import io.reactivex.Single;

/**
 * The marks of a student for a days string, with the marks cached for the same string as the
 * fallback.
 */
public interface MarksGateway {

    Single<ScheduleResult> getMarks(String studentId, String days);
}
