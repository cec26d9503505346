/*
 * Contract the diary presenter uses to drive its screen: period and student selection calls, plus
 * the message and week-state calls inherited as a Moxy view.
 */
package com.tornetra.client.feature.diary.view;

import java.util.List;

import moxy.MvpView;

import app.view.MessageView;
import app.view.WeekState;

public interface DiaryView extends MessageView, WeekState, MvpView {
    void showPeriod(int position);

    void showStudents(List students, int position);

    // Default implementation of hideMessage for implementers of this view
    abstract class DefaultImpls {
        /**
         * Forwards to MessageView's default, so implementers such as DiaryFragment need no logic
         * of their own.
         */
        public static void hideMessage(DiaryView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
