/*
 * Moxy binder that gives the library one presenter slot for the about-user screen. The slot is
 * tagged "presenter" with no custom id. It asks the activity to build the presenter and writes the
 * instance back into the activity's field.
 */
package com.tornetra.client.feature.aboutUser.view;

import com.tornetra.client.feature.aboutUser.presenter.AboutUserPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AboutUserActivity$$PresentersBinder extends PresenterBinder<AboutUserActivity> {

    public class AboutUserPresenterField extends PresenterField<AboutUserActivity> {
        public AboutUserPresenterField() {
            // The null argument means no custom presenter id, so this slot uses the library's
            // default identity.
            super("presenter", null, AboutUserPresenter.class);
        }

        @Override
        public void bind(AboutUserActivity aboutUserActivity, MvpPresenter mvpPresenter) {
            // The cast is safe because the library hands back the instance that providePresenter
            // created for this slot.
            aboutUserActivity.presenter = (AboutUserPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(AboutUserActivity aboutUserActivity) {
            return aboutUserActivity.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super AboutUserActivity>> getPresenterFields() {
        // The list is sized for one element because the activity declares a single injected
        // presenter.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new AboutUserPresenterField());
        return arrayList;
    }
}
