/*
 * Builds the view state for the marks presenter, a new MarksView$$State on each call, so no two
 * callers share a command queue or view set.
 */
package com.tornetra.client.feature.marks.presenter;

import com.tornetra.client.feature.marks.view.MarksView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies the MarksView$$State that the presenter's getViewState() returns.
 */
public class MarksPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MarksView$$State();
    }
}
