package adapter;

import views.ThreadView;

/**
 * What a message list does with its rows: open one, or retry the page that failed.
 */
public interface MessageItemListener {

    void onMessageClick(ThreadView message);

    void onRetry();
}
