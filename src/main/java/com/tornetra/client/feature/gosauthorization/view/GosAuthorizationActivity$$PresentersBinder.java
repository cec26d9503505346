/*
 * Tells Moxy how to create and inject the activity's single presenter. getPresenterFields returns
 * one field binder, tagged "presenter". Moxy calls providePresenter, which defers to the
 * activity's providePresenter and its injected Provider, and bind then writes the result into the
 * activity's presenter field. providerPresenter must therefore already be set by the time Moxy
 * asks for a presenter.
 */
package com.tornetra.client.feature.gosauthorization.view;

import com.tornetra.client.feature.gosauthorization.presenter.GosAuthorizationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GosAuthorizationActivity$$PresentersBinder extends PresenterBinder<GosAuthorizationActivity> {
    public class PresenterFieldBinder extends PresenterField<GosAuthorizationActivity> {
        public PresenterFieldBinder() {
            super("presenter", null, GosAuthorizationPresenter.class);
        }

        @Override
        public void bind(GosAuthorizationActivity target, MvpPresenter presenter) {
            target.presenter = (GosAuthorizationPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(GosAuthorizationActivity target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super GosAuthorizationActivity>> getPresenterFields() {
        List<PresenterField<? super GosAuthorizationActivity>> arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterFieldBinder());
        return arrayList;
    }
}
