package marksview;

import app.view.MessageView;

import java.util.List;

import moxy.MvpView;

/**
 * One period's page of the marks screen: the lessons with their marks, loading, and the error
 * state (onError) when nothing could be loaded.
 */
public interface MarksPageView extends MvpView, MessageView {

    void showLoading();

    void hideLoading();

    void showMarks(List list);
}
