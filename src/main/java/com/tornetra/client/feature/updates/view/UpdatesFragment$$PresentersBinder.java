/*
 * Tells the Moxy presenter framework how to create and attach the updates fragment's single
 * presenter. The one listed field gets a presenter from the fragment's own factory method and
 * writes it back into the fragment's presenter field.
 */
package com.tornetra.client.feature.updates.view;

import com.tornetra.client.feature.updates.presenter.UpdatesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UpdatesFragment$$PresentersBinder extends PresenterBinder<UpdatesFragment> {
    @Override
    public List<PresenterField<? super UpdatesFragment>> getPresenterFields() {
        List presenters = new ArrayList<PresenterField<? super UpdatesFragment>>(1);
        presenters.add(new PresenterFieldImpl());
        return presenters;
    }

    /**
     * Bind presenter
     */
    public class PresenterFieldImpl extends PresenterField<UpdatesFragment> {
        public PresenterFieldImpl() {
            super("presenter", null, UpdatesPresenter.class);
        }

        @Override
        public void bind(UpdatesFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only returns what createPresenter
            // yields, which is an UpdatesPresenter.
            target.presenter = (UpdatesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UpdatesFragment target) {
            return target.createPresenter();
        }
    }
}
