/*
 * Tells Moxy how to fill MessageListFragment's presenter field. getPresenterFields returns one
 * field binding. That binding builds the presenter through the fragment's getPresenterInstance and
 * writes the presenter it is handed back into the fragment's presenter field.
 */
package com.tornetra.client.feature.messageList.view;

import com.tornetra.client.feature.messageList.presenter.MessageListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageListFragment$$PresentersBinder extends PresenterBinder<MessageListFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // The field is registered under the name "presenter", with a null tag and
            // MessageListPresenter as its class.
            super("presenter", null, MessageListPresenter.class);
        }

        public void bindPresenter(MessageListFragment target, MvpPresenter presenter) {
            target.presenter = (MessageListPresenter) presenter;
        }

        public MvpPresenter providePresenterInstance(MessageListFragment target) {
            // Creation goes through the fragment's injected provider, so presenterProvider must be
            // set before Moxy first asks for the presenter.
            return target.getPresenterInstance();
        }

        @Override
                        public void bind(Object target, MvpPresenter presenter) {
                            bindPresenter((MessageListFragment) target, presenter);
                        }

                        @Override
                        public MvpPresenter providePresenter(Object target) {
                            return providePresenterInstance((MessageListFragment) target);
                        }
    }

    @Override
                public List<PresenterField<? super MessageListFragment>> getPresenterFields() {
                    // A capacity of 1 matches the single annotated presenter field.
                    List<PresenterField<? super MessageListFragment>> list = new ArrayList<>(1);
                    list.add(new PresenterFieldBinding());
                    return list;
                }

}
