/*
 * Declares what the extra menu item info screen can be told to do: show a list of items with a
 * selected position and open a student page. Message display comes from MessageView, and the
 * nested helper gives access to its default hideMessage.
 */
package com.tornetra.client.feature.extraMenuItemInfo.view;

import java.util.List;

import app.view.MessageView;

import moxy.MvpView;

public interface ExtraMenuItemInfoView extends MvpView, MessageView {

    void showItems(List items, int selectedItem);

    void showStudentPage(String studentId);

    abstract class ExtraMenuItemInfoViewHelper {
        // Delegates to the default implementation inherited from MessageView
        public static void hideMessage(ExtraMenuItemInfoView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
