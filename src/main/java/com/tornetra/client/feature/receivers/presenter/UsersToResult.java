package com.tornetra.client.feature.receivers.presenter;

import app.model.ScheduleResult;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Wraps loaded users into a result that keeps the error of the given result.
 */
public final class UsersToResult implements Function1<List, ScheduleResult> {

    /**
     * Kept only for its error; its data is replaced by the loaded users, so an empty list yields
     * an empty result.
     */
    private final ScheduleResult result;

    UsersToResult(ScheduleResult scheduleResult) {

        this.result = scheduleResult;
    }

    public final ScheduleResult toResult(List users) {

        return new ScheduleResult(users, result.getError());
    }

    @Override
    public ScheduleResult invoke(List users) {

        return toResult(users);
    }
}
