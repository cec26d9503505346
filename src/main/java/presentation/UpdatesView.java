package presentation;

import app.view.MessageView;

import java.util.List;

/**
 * The updates screen: the students to choose from and the chosen student's feed rows
 * (views.ScheduleItem), with loading, retry and pay-error states. onError (MessageView) shows the
 * error layout or the list's error footer.
 */
public interface UpdatesView extends MessageView {

    void showStudents(List students, int activePosition);

    void showLoading();

    void hideRefreshing();

    /**
     * The whole list as loaded so far.
     */
    void showUpdates(List data);

    /**
     * A retry row under the list (the rows shown are the cached ones).
     */
    void showRetry();

    /**
     * The student's feed is not paid for: only the pay error and its pay button show.
     */
    void showPayError();

    void scrollToTop();

    void hideScroll();

    void scheduleScroll();
}
