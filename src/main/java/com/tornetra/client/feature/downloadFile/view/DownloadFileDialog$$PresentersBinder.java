/*
 * Tells Moxy how to fill the dialog's presenter field. It lists one PresenterField that has no
 * tag. Moxy asks that field to create the presenter through the dialog's providePresenter, which
 * draws it from the injected provider. It then asks the field to bind the result back into the
 * dialog's public presenter field.
 */
package com.tornetra.client.feature.downloadFile.view;

import com.tornetra.client.feature.downloadFile.presenter.DownloadFilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DownloadFileDialog$$PresentersBinder extends PresenterBinder<DownloadFileDialog> {

    @Override
    public List<PresenterField<? super DownloadFileDialog>> getPresenterFields() {
        // Capacity 1, because the dialog has exactly one @InjectPresenter field.
        List<PresenterField<? super DownloadFileDialog>> presenters = new ArrayList(1);
        presenters.add(new DownloadFilePresenterField());
        return presenters;
    }

    /**
     * Bind presenter DownloadFilePresenter to field presenter of com.tornetra.client.feature.downloadFile.view.DownloadFileDialog with tag null
     */
    public class DownloadFilePresenterField extends PresenterField {


        public DownloadFilePresenterField( ) {
            // The field name "presenter" and a null tag identify the binding; the class is the
            // type that Moxy expects to create.
            super("presenter", null, DownloadFilePresenter.class);


        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((DownloadFileDialog) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return createPresenter((DownloadFileDialog) delegated);
        }

        public void setPresenter(DownloadFileDialog target, MvpPresenter presenter) {
            // The cast fails if Moxy passes a presenter of any other type.
            target.presenter = (DownloadFilePresenter) presenter;
        }

        public MvpPresenter createPresenter(DownloadFileDialog target) {
            // Creation is delegated to the dialog, so the dialog's presenterProvider must be
            // injected before this runs.
            return target.providePresenter();
        }
    }
}
