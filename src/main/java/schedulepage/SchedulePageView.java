package schedulepage;

import app.view.MessageView;

import java.util.List;

import moxy.MvpView;

/**
 * One week's schedule page: the rows, the refresh indicator and the appointment of a row.
 */
public interface SchedulePageView extends MvpView, MessageView {

    void showLoading();

    void hideRefreshing();

    void showSchedule(List schedule, int currentLessonIndex);

    void onAppointmentChanged(String registerId, boolean registered);
}
