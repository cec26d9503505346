/*
 * Connects MarksFragment to Moxy's presenter handling. getPresenterFields gives Moxy one field
 * binder under the tag "presenter". Its providePresenter asks the fragment to build a presenter,
 * and its bind writes the presenter Moxy hands back into the fragment's presenter field.
 */
package com.tornetra.client.feature.marks.view;

import com.tornetra.client.feature.marks.presenter.MarksPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MarksFragment$$PresentersBinder extends PresenterBinder<MarksFragment> {

  public class PresenterFieldBinder extends PresenterField<MarksFragment> {
    public PresenterFieldBinder() {
      super("presenter", null, MarksPresenter.class);
    }

    @Override
    public void bind(MarksFragment marksFragment, MvpPresenter mvpPresenter) {
      // The cast holds because the field was registered with MarksPresenter.class as its type.
      marksFragment.presenter = (MarksPresenter) mvpPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MarksFragment marksFragment) {
      return marksFragment.createPresenter();
    }
  }

  public MarksFragment$$PresentersBinder() {
  }

  @Override
  public List<PresenterField<? super MarksFragment>> getPresenterFields() {
    ArrayList arrayList = new ArrayList(1);
    arrayList.add(new PresenterFieldBinder());
    return arrayList;
  }
}
