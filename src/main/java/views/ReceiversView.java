package views;

import app.model.RecipientGroup;
import app.model.RecipientListItem;
import app.view.MessageView;

import java.util.List;

import moxy.MvpView;

/**
 * The receivers screen as its presenter drives it: the loader, the groups tree and one row's
 * redraw. Errors come through MessageView (onError shows the retry state).
 */
public interface ReceiversView extends MvpView, MessageView {

    void showLoading();

    void hideProgress();

    void showReceivers(List<RecipientGroup> list);

    void updateReceiverAt(int position, RecipientListItem item);
}
