package com.tornetra.client.feature.schedule.view;

import app.view.MessageView;
import app.view.WeekState;

import java.util.List;

import moxy.MvpView;

public interface ScheduleView extends MvpView, MessageView, WeekState {

    /**
     * MessageView's default hideMessage for this view. The fragment's hideMessage calls it.
     */
    abstract class DefaultImpls {
        public static void hideMessage(ScheduleView scheduleView) {
            MessageView.DefaultImpls.hideMessage(scheduleView);
        }
    }

    void showPeriod(int position);

    void showStudents(List students, int position);
}
