package app.data;

import app.data.HostResolver;

import mapper.ScheduleEntityMapper;

import remote.DataSource;

/**
 * Holds what the file requests need: the download queue (the HostResolver implementation), the
 * school server's data source and the schedule entity mapper. Built by DependencyFactory; nothing
 * calls it yet.
 */
public final class ScheduleInteractor {
    private final HostResolver hostResolver;
    private final DataSource dataSource;
    private final ScheduleEntityMapper scheduleEntityMapper;

    public ScheduleInteractor(HostResolver hostResolver, DataSource dataSource, ScheduleEntityMapper scheduleEntityMapper) {
        this.hostResolver = hostResolver;
        this.dataSource = dataSource;
        this.scheduleEntityMapper = scheduleEntityMapper;
    }
}
