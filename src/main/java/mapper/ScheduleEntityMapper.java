package mapper;

import javax.inject.Inject;

/**
 * Handed to ScheduleInteractor; nothing is called on it yet.
 */
public final class ScheduleEntityMapper {

    @Inject
    public ScheduleEntityMapper() {
    }
}
