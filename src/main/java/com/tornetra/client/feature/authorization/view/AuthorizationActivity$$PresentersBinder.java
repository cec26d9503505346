/*
 * Tells Moxy how to supply and store the activity's single presenter. getPresenterFields returns
 * one field, keyed "presenter", with AuthorizationPresenter as its class. When Moxy needs a new
 * instance it calls providePresenter, which delegates to the activity's createPresenter. bind then
 * writes the instance into the activity's presenter field.
 */
package com.tornetra.client.feature.authorization.view;

import com.tornetra.client.feature.authorization.presenter.AuthorizationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AuthorizationActivity$$PresentersBinder extends PresenterBinder<AuthorizationActivity> {
    @Override // moxy.PresenterBinder
    public List<PresenterField<? super AuthorizationActivity>> getPresenterFields() {
        // A new list is built on each call, sized for the one presenter field.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding extends PresenterField<AuthorizationActivity> {
        public PresenterBinding() {
            super("presenter", null, AuthorizationPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(AuthorizationActivity authorizationActivity, MvpPresenter mvpPresenter) {
            authorizationActivity.presenter = (AuthorizationPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(AuthorizationActivity authorizationActivity) {
            return authorizationActivity.createPresenter();
        }
    }
}
