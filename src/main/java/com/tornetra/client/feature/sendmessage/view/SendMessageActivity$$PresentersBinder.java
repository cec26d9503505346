/*
 * Binds the presenter field of SendMessageActivity for the Moxy library. getPresenterFields
 * returns a one-entry list whose field descriptor creates the presenter by calling the activity's
 * providePresenter, then stores it into the activity's public presenter field through bind.
 */
package com.tornetra.client.feature.sendmessage.view;

import com.tornetra.client.feature.sendmessage.presenter.SendMessagePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SendMessageActivity$$PresentersBinder extends PresenterBinder<SendMessageActivity>
{
    @Override
    public List<PresenterField<? super SendMessageActivity>> getPresenterFields()
    {
        ArrayList<PresenterField<? super SendMessageActivity>> result = new ArrayList<>(1);
        
        result.add(new SendMessagePresenterField());
        
        return result;
    }

    public class SendMessagePresenterField extends PresenterField<SendMessageActivity>
    {
        public SendMessagePresenterField()
        {
            super("presenter", null, SendMessagePresenter.class);
        }

        @Override
        public void bind(SendMessageActivity target, MvpPresenter presenter)
        {
            // The cast holds because providePresenter on the same activity returns a
            // SendMessagePresenter from its injected provider.
            target.presenter = (SendMessagePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(SendMessageActivity target)
        {
            return target.providePresenter();
        }
    }
}
