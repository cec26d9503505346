package contract;

import app.view.MessageView;

import java.util.List;

import moxy.MvpView;

import paging.PageView;

import views.ThreadView;

/**
 * One message folder's list. The presenter's view state doubles as the PageView of its page
 * delegate; onError (from MessageView) updates the empty and error states.
 */
public interface MessageListView extends MvpView, MessageView, PageView {

    void showLoadingState();

    void finishRefresh();

    @Override
    void showMessages(List items);

    void showNewMessage(ThreadView message);

    void clearAdapter();

    void scrollToTop();
}
