/*
 * Shows one week of the diary in a swipe-to-refresh list and acts as the view for
 * DiaryPagePresenter. Factory.newInstance packs the week key and the current-week flag into the
 * arguments, and createPresenter reads them back into a presenter taken from presenterProvider.
 * Callbacks such as showLoading, showDiary and hideRefreshing switch the list, the empty text and
 * the error layout. Pull-to-refresh and the retry button both start another load. Clicks open file
 * and homework bottom sheets, and links chosen there or from online lessons are sent to the
 * presenter.
 */
package com.tornetra.client.feature.diaryPage.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;

import app.adapter.DiaryAdapter;
import app.base.BaseFragment;
import app.binding.DiaryPageBinding;
import app.diarypage.DiaryPageView;
import app.extensions.ViewUtils;
import app.homework.HomeworkBottomSheet;
import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;
import app.ui.ViewClickObservables;
import app.ui.common.ClipboardHelper;
import app.ui.diary.HomeworkDelegate;
import app.ui.diary.OnlineLessonDelegate;
import app.ui.files.FileAdapter;
import app.ui.files.LinkAdapter;

import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.feature.diaryPage.presenter.DiaryPagePresenter;
import com.tornetra.client.model.FileViewModel;
import com.tornetra.client.model.diary.DiaryViewType;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

public final class DiaryPageFragment extends BaseFragment implements
        DiaryPageView, FileAdapter.FileClickListener, HomeworkDelegate.OnHomeworkClickListener,
        HasAndroidInjector, LinkAdapter.OnUrlClickListener,
        OnlineLessonDelegate.OnOnlineLessonClickListener {

    /**
     * Static entry point for creating instances with their arguments already set.
     */
    public static final Factory Companion = new Factory();

    /**
     * Assigned by the presenter binder's setPresenter and read through requirePresenter, which
     * throws while the field is still null.
     */
    @InjectPresenter
    public DiaryPagePresenter presenter;

    /**
     * Set from outside the class. androidInjector returns it and throws if it was never assigned.
     */
    public DispatchingAndroidInjector<Object> supportFragmentInjector;

    /**
     * Source of presenters for createPresenter, so it must be assigned before the binder asks for
     * a presenter.
     */
    public Provider<DiaryPagePresenter> presenterProvider;

    /**
     * Must be assigned before onViewCreated, which attaches it to the list. getAdapter throws if
     * it is still null.
     */
    public DiaryAdapter adapter;

    public ClipboardHelper clipboardDelegate;

    /**
     * Holds the last file sheet shown so that a result can dismiss it. It is cleared after every
     * result.
     */
    public FileBottomSheetDialog fileBottomSheet;

    /**
     * Holds the last homework sheet shown, which is dismissed after one of its URLs opens. Unlike
     * fileBottomSheet, it is not cleared afterwards.
     */
    public HomeworkBottomSheet homeworkSheet;

    public SnackbarDelegate snackbarDelegate;
    /**
     * Inflated from the fragment's layout inflater on first access and reused afterwards. NONE
     * mode does no locking, so it must only be accessed from one thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewBinding>() {
        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = DiaryPageFragment.this.getLayoutInflater();
            return DiaryPageBinding.inflate(layoutInflater);
        }
    });

    @Override
    public DiaryPageBinding getBinding() {
        return (DiaryPageBinding) binding.getValue();
    }

    public final DispatchingAndroidInjector<Object> getSupportFragmentInjector() {
        DispatchingAndroidInjector<Object> injector = supportFragmentInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportFragmentInjector");
            return null;
        } else {
            return injector;
        }
    }

    @Override
    public void showMessage(MessageType type, String text) {
        getSnackbarDelegate().show(type, text);
    }

    /**
     * The binder calls this when it needs a presenter. With no arguments the week key is null and
     * the flag is false. A missing flag key also reads as false through getBoolean's default.
     */
    public final DiaryPagePresenter createPresenter() {
        DiaryPagePresenter created = getPresenterProvider().get();
        created.setWeekPeriod(getArguments() != null ? getArguments().getString("BUNDLE_WEEK_PERIOD") : null);
        Bundle args = getArguments();
        boolean isCurrent;
        if (getArguments() != null) {
            isCurrent = args.getBoolean("BUNDLE_IS_CURRENT");
        } else {
            isCurrent = false;
        }

        created.setCurrent(isCurrent);
        return created;
    }

    @Override
    public void hideRefreshing() {
        getBinding().refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOnlineLessonClick(DiaryViewType.OnlineLesson info) {
        requirePresenter().onLinkStatusChanged(info);
    }

    /**
     * Both reload hooks ignore their inputs and start another load.
     */
    public static final void reloadOnRefresh(DiaryPageFragment fragment) {
        fragment.requirePresenter().loadDiary();
    }

    public static final void reloadOnRetry(DiaryPageFragment fragment, Object click) {
        fragment.requirePresenter().loadDiary();
    }

    @Override
    public void showLoading() {
        DiaryPageBinding pageBinding = this.getBinding();
        // Hides the empty text and the error layout at the start of every load, because showDiary
        // only ever makes the empty text visible.
        pageBinding.refreshLayout.setRefreshing(true);
        TextView emptyText = pageBinding.textEmpty;
        ViewUtils.setVisible(emptyText, false);
        LinearLayout errorLayout = pageBinding.layoutError;
        ViewUtils.setVisible(errorLayout, false);
    }

    @Override
    public void showDiary(List<? extends DiaryViewType> diary, int closeToCurrent) {
        // An empty week shows the empty text, but the empty list is still passed to the adapter
        // below, which clears any old items.
        if (diary.isEmpty()) {
            TextView emptyText = getBinding().textEmpty;
            ViewUtils.setVisible(emptyText, true);
        }

        RecyclerView.Adapter currentAdapter = getBinding().recyclerView.getAdapter();
        getBinding().recyclerView.setAdapter(currentAdapter);
        getAdapter().setItems((List) CollectionsKt.toMutableList((Collection) diary));
        // Positions 0 and -1 are both skipped: 0 is already the top, and -1 means no lesson was
        // picked.
        if (closeToCurrent > 0) {
            getBinding().recyclerView.scrollToPosition(closeToCurrent);
        }
    }

    @Override
    public void showFileDialog(FileViewModel file) {
        FileBottomSheetDialog.Companion companion = FileBottomSheetDialog.Companion;
        Context context = this.requireContext();
        // Kept in a field so that onFileDialogResult can dismiss it later.
        this.fileBottomSheet = companion.newInstance(context, file, null);
        FileBottomSheetDialog dialog = this.fileBottomSheet;
        if (dialog != null) {
            dialog.show(this.getChildFragmentManager(), "FileBottomSheetDialog");
        }

    }

    public static final void onFileDialogResult(DiaryPageFragment fragment, String key, Bundle bundle) {
        FileBottomSheetDialog.DialogResult result = FileBottomSheetDialog.Companion.parseResult(
                fragment.getClass().getSimpleName(), key, bundle);
        FileBottomSheetDialog.Companion companion = FileBottomSheetDialog.Companion;
        ClipboardHelper clipboard = fragment.getClipboardDelegate();
        Context context = fragment.requireContext();
        // handleResult gets the clipboard and a callback that sends any chosen URL through the
        // presenter's openLink.
        companion.handleResult(result, fragment, clipboard, context, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                fragment.requirePresenter().openLink(url);
                return Unit.INSTANCE;
            }
        });
        // After every result the sheet is dismissed and its reference is dropped, whatever action
        // was chosen.
        FileBottomSheetDialog dialog = fragment.fileBottomSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.fileBottomSheet = null;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.getSupportFragmentInjector();
    }


    @Override
    public void onError() {
        LinearLayout errorLayout = getBinding().layoutError;
        // The error layout appears only when the list has no items, so an error during a refresh
        // leaves the entries already shown visible, without the error panel.
        ViewUtils.setVisible(errorLayout, getAdapter().getItemCount() == 0);
    }

    @Override
    public void onHomeworkClick(DiaryViewType.Homework homework) {
        HomeworkBottomSheet sheet = HomeworkBottomSheet.Companion.newInstance(homework);
        // Targeting this fragment routes the sheet's URL clicks back through onHomeworkUrlClick,
        // and the sheet is kept so that method can dismiss it.
        sheet.setTarget(this);
        sheet.setClipboardDelegate(this.getClipboardDelegate());
        this.homeworkSheet = sheet;
        sheet.show(this.getChildFragmentManager(), "HomeworkBottomSheetDialog");
    }

    @Override
    public void onHomeworkUrlClick(String url) {
        this.requirePresenter().openLink(url);
        HomeworkBottomSheet sheet = this.homeworkSheet;
        if (sheet != null) {
            sheet.dismiss();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        DiaryPageBinding binding = getBinding();
        binding.refreshLayout.setOnRefreshListener(() -> DiaryPageFragment.reloadOnRefresh(this));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.getAdapter());
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        Object simpleAnimator;
        // Change animations are turned off only when the list uses a SimpleItemAnimator. Any other
        // animator is left unchanged.
        if (itemAnimator instanceof SimpleItemAnimator) {
            simpleAnimator = itemAnimator;
        } else {
            simpleAnimator = null;
        }

        if (simpleAnimator != null) {
            ((SimpleItemAnimator) simpleAnimator).setSupportsChangeAnimations(false);
        }

        Button refreshButton = binding.buttonRefresh;
        Disposable disposable =
                ViewClickObservables.viewClicks(refreshButton).subscribe(t ->
                        DiaryPageFragment.reloadOnRetry(this, t));
        // The retry-button subscription is added to the fragment's disposables together with its
        // other subscriptions.
        DisposableKt.addTo(disposable, this.getDisposables());
        // Listens on the child fragment manager, where the file sheet is shown, for results under
        // the shared dialog result key. The listener is tied to this fragment's lifecycle.
        this.getChildFragmentManager().setFragmentResultListener(
                "com.tornetra.client.common.bottomsheet.dialogResultKey",
                this, (key, bundle1) ->
                        DiaryPageFragment.onFileDialogResult(this, key, bundle1));
    }

    /**
     * This getter and the ones after it throw UninitializedPropertyAccessException, naming the
     * field, when the field is unassigned, instead of returning null.
     */
    public final DiaryAdapter getAdapter() {
        DiaryAdapter diaryAdapter = this.adapter;
        if (diaryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return diaryAdapter;
    }

    public final ClipboardHelper getClipboardDelegate() {
        ClipboardHelper clipboard = this.clipboardDelegate;
        if (clipboard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clipboardDelegate");
        }
        return clipboard;
    }

    public final DiaryPagePresenter requirePresenter() {
        DiaryPagePresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return current;
    }

    public final Provider<DiaryPagePresenter> getPresenterProvider() {
        Provider<DiaryPagePresenter> provider = this.presenterProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
        }

        return provider;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbar = this.snackbarDelegate;
        if (snackbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
        }

        return snackbar;
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Writes the same two argument keys that createPresenter reads. A null weekPeriod is
         * stored as null and reaches the presenter as null.
         */
        public final DiaryPageFragment newInstance(String weekPeriod, boolean isCurrent) {
            DiaryPageFragment fragment = new DiaryPageFragment();
            Bundle args = new Bundle();
            args.putString("BUNDLE_WEEK_PERIOD", weekPeriod);
            args.putBoolean("BUNDLE_IS_CURRENT", isCurrent);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
