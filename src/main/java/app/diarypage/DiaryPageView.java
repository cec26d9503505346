package app.diarypage;

import app.view.MessageView;

import com.tornetra.client.model.diary.DiaryViewType;

import java.util.List;

import moxy.MvpView;

/**
 * A diary page: the week's rows, the refresh indicator, and (through MessageView's onError) the
 * error state when nothing is shown.
 */
public interface DiaryPageView extends MessageView, MvpView {

    void showLoading();

    void hideRefreshing();

    void showDiary(List<? extends DiaryViewType> diary, int closeToCurrent);
}
