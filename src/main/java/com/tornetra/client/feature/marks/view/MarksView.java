package com.tornetra.client.feature.marks.view;

import app.view.MessageView;
import app.view.WeekState;

import java.util.List;

import moxy.MvpView;

public interface MarksView extends MvpView, MessageView, WeekState {

  /**
   * Only MessageView's default hideMessage runs here. showStudents gets no default.
   */
  abstract class DefaultImpls {
    public static void hideMessage(MarksView marksView) {
      MessageView.DefaultImpls.hideMessage(marksView);
    }
  }

  void showStudents(List list, int i);
}
