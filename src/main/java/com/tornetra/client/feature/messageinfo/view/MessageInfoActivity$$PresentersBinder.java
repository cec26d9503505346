/*
 * Supplies moxy with a single presenter field for MessageInfoActivity. getPresenterFields returns
 * a one-element list whose entry creates a presenter through the activity's createPresenter and
 * stores it in the activity's presenter field. The untyped bind and providePresenter overrides
 * cast the target to MessageInfoActivity and delegate to the typed helpers.
 */
package com.tornetra.client.feature.messageinfo.view;

import com.tornetra.client.feature.messageinfo.presenter.MessageInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageInfoActivity$$PresentersBinder extends PresenterBinder<MessageInfoActivity> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, MessageInfoPresenter.class);
        }

        public void setPresenter(MessageInfoActivity view, MvpPresenter presenter) {
            view.presenter = (MessageInfoPresenter) presenter;
        }

        public MvpPresenter createPresenter(MessageInfoActivity view) {
            return view.createPresenter();
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((MessageInfoActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((MessageInfoActivity) target);
        }
    }

    @Override
    public List<PresenterField<? super MessageInfoActivity>> getPresenterFields() {
        // The capacity of 1 matches the one presenter field this binder registers.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
