/*
 * Tells Moxy about the one presenter field of AnnouncementsFragment: how to build its presenter
 * and how to put it into that field.
 */
package com.tornetra.client.feature.announcements.view;

import com.tornetra.client.feature.announcements.presenter.AnnouncementsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AnnouncementsFragment$$PresentersBinder extends PresenterBinder<AnnouncementsFragment> {

    public class PresenterFieldBinder extends PresenterField<AnnouncementsFragment> {
        public PresenterFieldBinder() {
            super("presenter", null, AnnouncementsPresenter.class);
        }

        @Override
        public void bind(AnnouncementsFragment target, MvpPresenter presenter) {
            // Moxy passes the presenter it holds for the fragment; the cast is needed because the
            // field's type is AnnouncementsPresenter.
            target.presenter = (AnnouncementsPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(AnnouncementsFragment target) {
            // The injected provider builds the presenter.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super AnnouncementsFragment>> getPresenterFields() {
        // A list of one entry, since the fragment has one presenter field.
        List<PresenterField<? super AnnouncementsFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }
}
