/*
 * Shows a period's marks as a list with pull-to-refresh, an empty-state text and an error panel
 * with a retry button. Factory.create stores the period name in the arguments; createPresenter
 * reads it back and hands it to a presenter taken from presenterProvider. The presenter drives the
 * screen through showLoading, showMarks, hideLoading, onError and showMessage, and pull-to-refresh
 * and the retry button both call loadMarks. The view binding is inflated on the first getBinding
 * call and cached afterwards.
 */
package com.tornetra.client.feature.marksPage.view;

import adapter.MarksAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;

import com.tornetra.client.feature.marksPage.presenter.MarksPagePresenter;

import app.binding.FragmentMarksPageBinding;

import app.extensions.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import marksview.MarksPageView;

import moxy.presenter.InjectPresenter;

import javax.inject.Provider;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import app.ui.ViewClickObservables;

public final class MarksPageFragment extends BaseFragment implements MarksPageView {

    public static final Factory factory = new Factory();
    /**
     * NONE means the lazy value is not synchronized, so the binding must be read from one thread
     * only, the main thread here.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingFactory(this));

    @InjectPresenter public MarksPagePresenter presenter;

    /**
     * presenterProvider must be set before Moxy calls createPresenter; if it is still null, get()
     * throws a NullPointerException.
     */
    public Provider presenterProvider;
    public SnackbarDelegate snackbarDelegate;
    public MarksAdapter adapter;

    public static final class Factory {

        public MarksPageFragment create(String periodName) {

            MarksPageFragment fragment = new MarksPageFragment();
            Bundle bundle = new Bundle();

            // createPresenter reads the value back under the same key; a null name is stored as
            // null.
            bundle.putString(BUNDLE_PERIOD_NAME, periodName);
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    private static final String BUNDLE_PERIOD_NAME = "BUNDLE_PERIOD_NAME";

    public final MarksPagePresenter createPresenter() {
        // Moxy reaches this method through the binder's providePresenter.
        MarksPagePresenter presenter = (MarksPagePresenter) getPresenterProvider().get();

        Bundle arguments = getArguments();

        // Without arguments the presenter gets null, which loadMarks turns into an empty string.
        presenter.setPeriodName(arguments != null ? arguments.getString(BUNDLE_PERIOD_NAME) : null);

        return presenter;
    }

    @Override
    public void showMessage(MessageType type, String text) {
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public void showMarks(List list) {

        // An empty result empties the adapter too. The empty text is hidden again by showLoading
        // at the next load.
        if(list.isEmpty()) {
            TextView textEmpty = getBinding().textEmpty;
            ViewUtils.setVisible(textEmpty, true);
        }
        // A non-empty list leaves textEmpty alone because showLoading already hid it when the load
        // started.
        getAdapter().setItems(list);
    }

    @Override
    public void hideLoading() {
        SwipeRefreshLayout layoutRefresh = getBinding().layoutRefresh;
        // Stops the pull-to-refresh spinner, whether the spinner was started by a swipe or by
        // showLoading.
        layoutRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {

        FragmentMarksPageBinding binding = getBinding();

        SwipeRefreshLayout layoutRefresh = binding.layoutRefresh;
        TextView textEmpty = binding.textEmpty;
        LinearLayout layoutError = binding.layoutError;

        // The error panel is hidden at every load. onError brings it back only when the
        // adapter holds no items.
        layoutRefresh.setRefreshing(true);
        ViewUtils.setVisible(textEmpty, false);
        ViewUtils.setVisible(layoutError, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentMarksPageBinding binding = getBinding();

        binding.layoutRefresh.setProgressBackgroundColorSchemeResource(R.color.refreshProgressBackground);
        binding.layoutRefresh.setColorSchemeResources(R.color.refreshProgress);
        // A swipe goes through the same loadMarks path as the first load, so showLoading and
        // hideLoading frame it in the same way.
        binding.layoutRefresh.setOnRefreshListener(() -> onRefresh());

        RecyclerView recyclerView = binding.recyclerLessonsMarks;

        recyclerView.setAdapter(getAdapter());
        // LinearLayoutManager is vertical by default, so the marks show as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The click subscription is added to the fragment's disposables so that it is released
        // together with them.
        Disposable disposable = ViewClickObservables.viewClicks(binding.buttonRefresh)
                .subscribe(event -> onRetryClick());

        DisposableKt.addTo(disposable, getDisposables());
    }

    private void onRefresh() {
        getPresenter().loadMarks();
    }

    private void onRetryClick() {
        getPresenter().loadMarks();
    }

    @Override
    public FragmentMarksPageBinding getBinding() {
        // The first call runs ViewBindingFactory.invoke to inflate the layout, and later calls
        // return the same binding.
        return (FragmentMarksPageBinding) binding.getValue();
    }

    public final Provider getPresenterProvider() {
        return presenterProvider;
    }

    public final MarksPagePresenter getPresenter() {
        return presenter;
    }

    public final MarksAdapter getAdapter() {
        return adapter;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        return snackbarDelegate;
    }

    @Override
    public void onError() {
        LinearLayout layoutError = getBinding().layoutError;
        ViewUtils.setVisible(layoutError, getAdapter().getItemsCount() == 0);
    }
}
