package com.tornetra.client.feature.marks.view;

import app.view.MessageView;
import app.view.WeekState;

import java.util.List;

import moxy.MvpView;

public interface MarksView extends MvpView, MessageView, WeekState {

  /**
   * Replays only the MessageView state. Students and week data are not restored here.
   */
  abstract class ViewStateHelper {
    public static void applyViewState(MarksView marksView) {
      MessageView.DefaultImpls.hideMessage(marksView);
    }
  }

  void showStudents(List list, int i);
}
