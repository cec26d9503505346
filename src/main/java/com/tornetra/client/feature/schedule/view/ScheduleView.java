package com.tornetra.client.feature.schedule.view;

import baseview.MessageView;
import baseview.WeekState;

import java.util.List;

import moxy.MvpView;

public interface ScheduleView extends MvpView, MessageView, WeekState {

    /**
     * Wires the message and auth helper for this view. The fragment's injectPresenters calls it.
     */
    abstract class Injector {
        public static void inject(ScheduleView scheduleView) {
            MessageView.BaseAuthViewHelper.inject(scheduleView);
        }
    }

    void showPeriod(int position);

    void showStudents(List students, int position);
}
