/*
 * Tells Moxy which presenter field FinalGradesFragment has and how to fill it. getPresenterFields
 * lists one field binder; Moxy asks it for a presenter through providePresenter and hands the
 * result to bind, which stores it in the fragment's presenter field.
 */
package com.tornetra.client.feature.finalgrades.view;

import com.tornetra.client.feature.finalgrades.presenter.FinalGradesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for the fragment's presenter field; the presenter comes from the injected provider.
 */
public class FinalGradesFragment$$PresentersBinder extends PresenterBinder<FinalGradesFragment> {

    public class PresenterFieldBinder extends PresenterField<FinalGradesFragment> {
        public PresenterFieldBinder() {
            super("presenter", null, FinalGradesPresenter.class);
        }

        @Override
        public void bind(FinalGradesFragment fragment, MvpPresenter presenter) {
            // The cast is safe only because the field is declared with FinalGradesPresenter.class
            // above.
            fragment.presenter = (FinalGradesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FinalGradesFragment fragment) {
            // Moxy calls this only when it holds no presenter for the field, so a presenter kept
            // across recreation is reused rather than built again.
            return fragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super FinalGradesFragment>> getPresenterFields() {
        List<PresenterField<? super FinalGradesFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }
}
