package repository;

import app.model.ScheduleResult;

import io.reactivex.Single;

/**
 * The groups of people the user may write to, with the cached groups as the fallback.
 */
public interface UserGroupRepositoryContract {

    Single<ScheduleResult> getGroups();
}
