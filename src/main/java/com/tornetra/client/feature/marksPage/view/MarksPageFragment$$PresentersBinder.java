/*
 * Binds MarksPagePresenter into the fragment's presenter field for Moxy. getPresenterFields
 * returns a single field binder; providePresenter asks the fragment's createPresenter for the
 * instance, and bind writes it into target.presenter.
 */
package com.tornetra.client.feature.marksPage.view;

import com.tornetra.client.feature.marksPage.presenter.MarksPagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MarksPageFragment$$PresentersBinder extends PresenterBinder<MarksPageFragment> {

    @Override
    public List<PresenterField<? super MarksPageFragment>> getPresenterFields() {
        List<PresenterField<? super MarksPageFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            // "presenter" is the name of the fragment field this binder fills, and
            // MarksPagePresenter.class is its presenter type.
            super("presenter", null, MarksPagePresenter.class);
        }

        public void bindPresenter(MarksPageFragment target, MvpPresenter<?> presenter) {
            // The cast holds for presenters built by createPresenterFor, which returns a
            // MarksPagePresenter.
            target.presenter = (MarksPagePresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((MarksPageFragment) target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(Object target) {
            return createPresenterFor((MarksPageFragment) target);
        }

        public MvpPresenter<?> createPresenterFor(MarksPageFragment target) {
            return target.createPresenter();
        }
    }
}
