/*
 * Tells Moxy how to fill ScheduleFragment's presenter field. getPresenterFields returns a single
 * PresenterFieldBinding. When Moxy needs a new presenter it calls providePresenter, which gets one
 * from the fragment's injected Provider through providePresenterInstance; it then calls bind to
 * store the presenter it keeps in the fragment's presenter field.
 */
package com.tornetra.client.feature.schedule.view;

import com.tornetra.client.feature.schedule.presenter.SchedulePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ScheduleFragment$$PresentersBinder extends PresenterBinder<ScheduleFragment> {
    @Override // moxy.PresenterBinder
    public List<PresenterField<? super ScheduleFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, SchedulePresenter.class);
        }

        public void setPresenter(ScheduleFragment target, MvpPresenter presenter) {
            // The cast expects the SchedulePresenter class named in the constructor; a presenter
            // of any other type would throw ClassCastException here.
            target.presenter = (SchedulePresenter) presenter;
        }

        public MvpPresenter createPresenter(ScheduleFragment target) {
            return target.providePresenterInstance();
        }

        @Override // moxy.presenter.PresenterField
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            setPresenter((ScheduleFragment) obj, mvpPresenter);
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(Object obj) {
            return createPresenter((ScheduleFragment) obj);
        }
    }
}
