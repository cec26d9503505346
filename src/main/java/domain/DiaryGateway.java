package domain;

import app.model.ScheduleResult;

import io.reactivex.Single;

/**
 * The diary of a student, with the cached days as the fallback.
 */
public interface DiaryGateway {

    /**
     * days is a "from-to" range of numeric day keys, both ends included.
     */
    Single<ScheduleResult> getDiaries(String studentId, String days);
}
