/*
 * Wires the announcements list to AnnouncementsPresenter. Row taps open an announcement, scrolling
 * down to the end asks for the next page, and the view methods the presenter calls fill the list,
 * toggle the progress bar and show snackbar messages. The presenter is built through
 * presenterProvider, which must be set before Moxy creates it. The binding is inflated on first
 * use and dropped when the view is destroyed.
 */
package com.tornetra.client.feature.announcements.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.binding.FragmentAnnouncementsBinding;
import app.extensions.ViewUtils;
import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import com.tornetra.client.feature.announcements.presenter.AnnouncementsPresenter;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

import moxy.presenter.InjectPresenter;

/**
 * The announcements section of the main screen: the list, loaded page by page as it is scrolled
 * to its end; a tapped announcement opens on its own screen.
 */
public final class AnnouncementsFragment extends BaseFragment implements AnnouncementsView {

    public Provider<AnnouncementsPresenter> presenterProvider;

    @InjectPresenter
    public AnnouncementsPresenter presenter;

    private FragmentAnnouncementsBinding binding;

    /**
     * The lambda reads the presenter field at tap time, after Moxy has bound it, and returns Unit
     * because the adapter takes a Kotlin Function1.
     */
    private final AnnouncementsAdapter adapter = new AnnouncementsAdapter(item -> {
        presenter.openAnnouncement(item);
        return Unit.INSTANCE;
    });

    public final AnnouncementsPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public FragmentAnnouncementsBinding getBinding() {
        if (binding == null) {
            // Inflated lazily with no parent; after onDestroyView sets it to null, the next call
            // inflates a fresh layout.
            binding = FragmentAnnouncementsBinding.inflate(getLayoutInflater(), null, false);
        }
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = getBinding().recyclerAnnouncements;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page is asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // Scrolling at the end can fire this many times; the presenter ignores calls
                    // while a page is loading or once the last page is in.
                    presenter.loadAnnouncements();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed views; getBinding
        // inflates a new one if called again.
        binding = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showMessages(List items) {
        // items holds every row loaded so far, so the adapter's content is replaced, not appended
        // to.
        adapter.setItems(items);
    }

    @Override
    public void onReload() {
        // The view state forwards onReload only to views attached at that moment and does not keep
        // it.
        presenter.loadAnnouncements();
    }

    @Override
    public void setLoading(boolean loading) {
        ViewUtils.setVisible(getBinding().progressBar, loading);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // A new SnackbarDelegate is made for each message, on the current root view.
        new SnackbarDelegate(getBinding().getRoot()).show(type, text);
    }
}
