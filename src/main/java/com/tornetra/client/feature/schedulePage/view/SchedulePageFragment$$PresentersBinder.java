/*
 * Tells Moxy how to create and inject the one presenter field of SchedulePageFragment.
 * providePresenter delegates creation to the fragment's createPresenter, so the fragment's
 * arguments configure the presenter. bind stores the instance Moxy returns in the fragment's
 * public presenter field.
 */
package com.tornetra.client.feature.schedulePage.view;

import com.tornetra.client.feature.schedulePage.presenter.SchedulePagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SchedulePageFragment$$PresentersBinder extends PresenterBinder<SchedulePageFragment> {

    @Override
    public List<PresenterField<? super SchedulePageFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super SchedulePageFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends PresenterField {
        public PresenterFieldBinder() {
            // Registers the field under the tag "presenter" with no explicit id, for presenters of
            // class SchedulePagePresenter.
            super("presenter", null, SchedulePagePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((SchedulePageFragment) target, presenter);
        }

        public void bindPresenter(SchedulePageFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes the instance made by createPresenterFor.
            target.presenter = (SchedulePagePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenterFor((SchedulePageFragment) target);
        }

        public MvpPresenter createPresenterFor(SchedulePageFragment target) {
            return target.createPresenter();
        }
    }
}
