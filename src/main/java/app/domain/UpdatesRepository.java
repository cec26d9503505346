package app.domain;

import app.model.ScheduleResult;

import io.reactivex.Single;

/**
 * The updates feed of a student, page by page.
 */
public interface UpdatesRepository {

    /**
     * mode 1 loads the feed from its newest entry and replaces the cached one; any other mode
     * loads the given page and appends it.
     */
    Single<ScheduleResult> getUpdates(String studentId, int page, int mode);
}
