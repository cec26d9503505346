/*
 * Tells Moxy how to supply and store the fragment's DiaryPagePresenter. getPresenterFields returns
 * a single PresenterBinding. Its providePresenter builds the instance through the fragment's
 * createPresenter, and its bind writes the instance into the fragment's presenter field.
 */
package com.tornetra.client.feature.diaryPage.view;

import com.tornetra.client.feature.diaryPage.presenter.DiaryPagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DiaryPageFragment$$PresentersBinder
        extends PresenterBinder<DiaryPageFragment> {

    @Override
    public List<PresenterField<? super DiaryPageFragment>> getPresenterFields() {
        List<PresenterField<? super DiaryPageFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding
            extends PresenterField<DiaryPageFragment> {
        public PresenterBinding() {
            super("presenter", null, DiaryPagePresenter.class);
        }

        public void setPresenter(
                DiaryPageFragment target,
                MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed in is of any other type.
            target.presenter =
                    (DiaryPagePresenter) presenter;
        }

        public MvpPresenter createPresenter(
                DiaryPageFragment target) {
            // Creation is left to the fragment so that its arguments can seed the week key and the
            // current-week flag before the first load.
            return target.createPresenter();
        }

        @Override
        public void bind(DiaryPageFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(DiaryPageFragment target) {
            return createPresenter(target);
        }
    }

}
