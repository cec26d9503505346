/*
 * Connects ReceiversActivity to Moxy's presenter handling: getPresenterFields returns one field
 * descriptor, and Moxy uses it to get a presenter from the activity's createPresenter and to store
 * it in the activity's public presenter field. The field is registered under the tag "presenter"
 * with the ReceiversPresenter class.
 */
package com.tornetra.client.feature.receivers.view;

import com.tornetra.client.feature.receivers.presenter.ReceiversPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ReceiversActivity$$PresentersBinder
        extends PresenterBinder<ReceiversActivity> {
    @SuppressWarnings("unchecked")
    @Override
    public List<PresenterField<? super ReceiversActivity>>
    getPresenterFields() {
        // Each call builds a new list sized for its single entry.
        List<PresenterField<? super ReceiversActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding
            extends PresenterField<ReceiversActivity> {
        public PresenterFieldBinding() {
            super("presenter", null, ReceiversPresenter.class);
        }
        @Override
        public void bind(ReceiversActivity target,
                         MvpPresenter presenter) {
            // The cast throws if the presenter passed in is not a ReceiversPresenter.
            target.presenter =
                    (ReceiversPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(
                ReceiversActivity delegated) {
            // The activity's providerPresenter must be assigned before this runs, because
            // createPresenter throws otherwise.
            return delegated.createPresenter();
        }
    }
}
