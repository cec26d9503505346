package com.tornetra.data.model.schedule;

import java.util.Map;

/**
 * The schedule answer for one student: {"schedules": {yyyyMMdd: {...}}}.
 */
public final class ScheduleDaysNwModel {
    private Map<String, ScheduleNwModel> schedules;

    public Map<String, ScheduleNwModel> getSchedules() {
        return schedules;
    }
}
