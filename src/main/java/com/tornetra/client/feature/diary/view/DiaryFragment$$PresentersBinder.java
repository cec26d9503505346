/*
 * Tells the Moxy presenter library how to fill DiaryFragment's presenter field. getPresenterFields
 * returns a one-element list describing the field named "presenter", of type DiaryPresenter, with
 * no tag. Through that field description, providePresenter obtains an instance from the fragment's
 * injected provider, and bind writes the instance it receives into the fragment's field.
 */
package com.tornetra.client.feature.diary.view;

import com.tornetra.client.feature.diary.presenter.DiaryPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DiaryFragment$$PresentersBinder extends PresenterBinder<DiaryFragment> {

    public class PresenterFieldBinding extends PresenterField<DiaryFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, DiaryPresenter.class);
        }

        public void setPresenter(DiaryFragment diaryFragment, MvpPresenter mvpPresenter) {
            // The cast throws ClassCastException if the library hands over a presenter of any
            // other type.
            diaryFragment.presenter = (DiaryPresenter) mvpPresenter;
        }

        public MvpPresenter getPresenter(DiaryFragment diaryFragment) {
            return diaryFragment.providePresenter();
        }

        @Override // moxy.presenter.PresenterField
        public void bind(DiaryFragment diaryFragment, MvpPresenter mvpPresenter) {
            setPresenter(diaryFragment, mvpPresenter);
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(DiaryFragment diaryFragment) {
            return getPresenter(diaryFragment);
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super DiaryFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
