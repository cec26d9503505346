/*
 * Registers the activity's one presenter field with Moxy. The nested field binder names the field
 * "presenter" and its presenter class. When Moxy needs an instance it calls providePresenter, then
 * bind stores the result in target.presenter. getPresenterFields returns a one-element list
 * holding that binder.
 */
package com.tornetra.client.feature.announcementInfo.view;

import com.tornetra.client.feature.announcementInfo.presenter.AnnouncementInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AnnouncementInfoActivity$$PresentersBinder extends PresenterBinder<AnnouncementInfoActivity> {

    public class PresenterFieldBinder extends PresenterField<AnnouncementInfoActivity> {
        public PresenterFieldBinder() {
            super("presenter", null, AnnouncementInfoPresenter.class);
        }

        @Override
        public void bind(AnnouncementInfoActivity target, MvpPresenter presenter) {
            target.presenter = (AnnouncementInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(AnnouncementInfoActivity target) {
            // Defers to the activity, which gets the presenter from its injected provider.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super AnnouncementInfoActivity>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinder());
        return arrayList;
    }
}
