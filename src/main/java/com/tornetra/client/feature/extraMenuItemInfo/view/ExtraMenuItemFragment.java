/*
 * Shows a web page for an extra menu item inside a WebView built in code, with a spinner for
 * switching between students. The presenter, bound through the generated Moxy binder, sends
 * student lists to showItems and page requests to showStudentPage, which rewrites the student
 * segment of the URL argument and loads it. Spinner choices go to the presenter, and the toolbar
 * back button and system back share one action that steps back in WebView history. After each page
 * load, injected CSS hides the site's chrome, and only then is the page shown and the loader
 * hidden. Downloads open a file bottom sheet whose result comes back through a fragment result
 * listener.
 */
package com.tornetra.client.feature.extraMenuItemInfo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import spinner.StudentsSpinnerAdapter;

import app.base.BaseFragment;

import app.ui.common.ClipboardHelper;

import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.custom.view.ScrollableWebView;
import com.tornetra.client.feature.extraMenuItemInfo.presenter.ExtraMenuItemPresenter;
import com.tornetra.client.model.FileViewModel;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.FragmentExtraMenuSectionBinding;

import javax.inject.Provider;

import app.extensions.SpinnerUtils;
import app.extensions.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.presenter.InjectPresenter;

import kotlin.text.Regex;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import app.ui.AppFeatures;
import app.ui.ViewClickObservables;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public final class ExtraMenuItemFragment extends BaseFragment implements ExtraMenuItemInfoView {

    // Shared factory; newInstance fills the arguments bundle with the URL, title and spinner flag
    // that this fragment reads.
    public static final Factory Companion = new Factory();

    public SnackbarDelegate snackbarDelegate;
    public ClipboardHelper clipboardDelegate;
    @InjectPresenter
    public ExtraMenuItemPresenter presenter;
    // Source of presenter instances; providePresenter pulls from it when the Moxy binder asks for
    // a presenter.
    public Provider providerPresenter;
    public StudentsSpinnerAdapter studentsSpinnerAdapter;
    // -1 means nothing has been chosen yet, and showItems then selects currentStudentId instead.
    // Saved state restores it with a default of 0.
    public int selectedStudentPosition = -1;
    // Set when a new student page is requested; the next finished load clears WebView history and
    // resets it.
    public boolean clearHistoryPending;
    // Set by the back action; the next finished load reloads the page once and then resets it.
    public boolean reloadPending;
    // Read once when the fragment is constructed; when false no WebView is created and the no-view
    // text shows instead.
    public boolean useWebView = AppFeatures.WebViewFeature.isAvailable();
    // Dialog shown for the current download; it is dismissed and cleared when its result arrives.
    public FileBottomSheetDialog fileDialog;

    @Nullable
    public BackPressCallback backPressCallback;
    @Nullable
    public ScrollableWebView webView;
    @Nullable
    public Function0<Unit> onBackPressed;

    // Inflated on the first getBinding call and then kept for the fragment's whole lifetime, not
    // per view; NONE skips locking, so access is expected from a single thread.
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    @NonNull
    @Override
    public FragmentExtraMenuSectionBinding getBinding() {
        return (FragmentExtraMenuSectionBinding) this.binding.getValue();
    }

    @Override
    public void showMessage(@NonNull MessageType type, @NonNull String text) {
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public void showStudentPage(@NonNull String id) {
        String str;
        String url = null;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            str = arguments != null ? arguments.getString("ARG_URL_FRAGMENT") : null;
        } else {
            str = null;
        }
        // A missing arguments bundle or URL argument falls back to an empty string, which the
        // regex below leaves unchanged.
        if (str != null) {
            url = str;
        } else {
            url = "";
        }

        // Swap the student id segment of the page URL
        String newUrl = new Regex("/u.\\d+").replace(url, "/u." + id);
        // Example: "/school/u.123/news" with id "45" becomes "/school/u.45/news". The flag makes
        // the next finished load drop history, so back does not return to the previous student's
        // page.
        this.clearHistoryPending = true;
        ScrollableWebView scrollableWebView = this.webView;
        if (scrollableWebView != null) {
            // Without a WebView (feature off) nothing loads, but the history flag stays set.
            scrollableWebView.loadUrl(newUrl);
        }
    }

    @Override
    public void showItems(@NonNull List students, int currentStudentId) {
        // The adapter gets the new list first, and then the spinner's item count is synced to the
        // adapter's count.
        getStudentsSpinnerAdapter().setItems(students);
        AppCompatSpinner spStudents = getBinding().spStudents;
        SpinnerUtils.setItemCount(spStudents, getStudentsSpinnerAdapter().getCount());
        // With no remembered choice, currentStudentId is passed as the spinner position; otherwise
        // the remembered or restored position wins, so a recreated view keeps the user's pick.
        if (this.selectedStudentPosition == -1) {
            AppCompatSpinner spStudents2 = getBinding().spStudents;
            SpinnerUtils.setSelection(spStudents2, currentStudentId, false);
            return;
        }
        AppCompatSpinner spStudents3 = getBinding().spStudents;
        SpinnerUtils.setSelection(spStudents3, this.selectedStudentPosition, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results from FileBottomSheetDialog arrive through the child fragment manager under this
        // key; the download listener shows the dialog there.
        getChildFragmentManager().setFragmentResultListener("com.tornetra.client.common.bottomsheet.dialogResultKey", this, (key, bundle) -> {
            FileBottomSheetDialog.Companion dialogCompanion = FileBottomSheetDialog.Companion;
            String simpleName = getClass().getSimpleName();
            // The fragment's simple class name is passed to parseResult together with the key and
            // the bundle.
            FileBottomSheetDialog.DialogResult result = dialogCompanion.parseResult(simpleName, key, bundle);
            ClipboardHelper clipboardDelegate = getClipboardDelegate();
            Context requireContext = requireContext();
            // URLs chosen in the dialog are handed to the presenter's openUrl.
            dialogCompanion.handleResult(result, this, clipboardDelegate, requireContext, url -> {
                getPresenter().openUrl((String) url);
                return Unit.INSTANCE;
            });
            // After the result is handled, the dialog is dismissed and the reference dropped, so
            // the next download starts with a fresh dialog.
            FileBottomSheetDialog dialog = this.fileDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.fileDialog = null;
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        ScrollableWebView scrollableWebView = this.webView;
        if (scrollableWebView != null) {
            // WebView history goes into the same bundle, and onViewCreated restores it.
            scrollableWebView.saveState(outState);
        }
        // Saved so that onViewCreated can restore selectedStudentPosition, which showItems then
        // reselects.
        outState.putInt("STUDENT_POSITION_SPINNER", getBinding().spStudents.getSelectedItemPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void hideMessage() {
        ExtraMenuItemInfoView.ExtraMenuItemInfoViewHelper.hideMessage(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ScrollableWebView scrollableWebView = this.webView;
        // A back callback exists only when a WebView was created; otherwise system back keeps its
        // default handling.
        if (scrollableWebView != null) {

            FragmentActivity requireActivity = requireActivity();
            // Captures the onBackPressed action set in onViewCreated, which runs before onStart.
            this.backPressCallback = new BackPressCallback(requireActivity, scrollableWebView, this.onBackPressed);

            // Registered without a lifecycle owner, so onStop must remove it by hand.
            requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        }
    }

    @Override
    public void onStop() {
        BackPressCallback callback = this.backPressCallback;
        if (callback != null) {
            // Removed and cleared so that the next onStart registers exactly one fresh callback.
            callback.remove();
        }
        this.backPressCallback = null;
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The text explaining that no view is available shows only when the WebView feature is
        // off.
        ViewUtils.setVisible(getBinding().noViewText, !this.useWebView);
        if (this.useWebView) {
            // The kept binding still holds the WebView of an earlier view of this fragment.
            if (this.webView != null) {
                getBinding().contentLayout.removeView(this.webView);
                this.webView.destroy();
            }
            Context requireContext = requireContext();
            // Built in code rather than in the layout, then added to contentLayout with
            // MATCH_PARENT so it fills the layout.
            ScrollableWebView scrollableWebView = new ScrollableWebView(requireContext);
            this.webView = scrollableWebView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.setLayoutParams(layoutParams);
            }
            getBinding().contentLayout.addView(this.webView);
            ScrollableWebView scrollableWebView2 = this.webView;
            if (scrollableWebView2 != null) {
                WebSettings settings = scrollableWebView2.getSettings();
                if (settings != null) {
                    // JavaScript must be enabled for evaluateJavascript to inject the style after
                    // each load.
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                }
            }
            ScrollableWebView scrollableWebView3 = this.webView;
            if (scrollableWebView3 != null) {
                // Starts invisible and is shown only once the style injection completes, so the
                // unstyled page is never displayed.
                ViewUtils.setVisibleOrInvisible(scrollableWebView3, false);
            }
            // Cookies are accepted through the process-wide CookieManager.
            CookieManager.getInstance().setAcceptCookie(true);
        }
        getBinding().spStudents.setAdapter(getStudentsSpinnerAdapter());
        // Selections equal to the stored position are dropped, so choosing the student already
        // recorded does not reach the presenter.
        Observable selections = ViewClickObservables.spinnerSelections(getBinding().spStudents)
                .filter(position -> this.selectedStudentPosition != (Integer) position);
        // The order matters: the position is stored first, then the presenter gets onItemClick,
        // then showStudentPage.
        Disposable disposable = selections
                .doOnNext(position -> this.selectedStudentPosition = (Integer) position)
                .doOnNext(position -> getPresenter().onItemClick((Integer) position))
                .subscribe(position -> getPresenter().showStudentPage());
        // Added to the base fragment's disposables so the subscription ends along with them.
        DisposableKt.addTo(disposable, getDisposables());
        MKLoader mKLoader = getBinding().progressBar;
        // The loader is visible from the start only in WebView mode, until the first page is
        // styled.
        ViewUtils.setVisibleOrInvisible(mKLoader, this.useWebView);
        // Shared by the toolbar back button and the system back callback: it steps back in history
        // and marks the page for one reload when that navigation finishes.
        this.onBackPressed = () -> {
            ScrollableWebView scrollableWebView4 = this.webView;
            if (scrollableWebView4 != null) {
                scrollableWebView4.goBack();
            }
            this.reloadPending = true;
            return Unit.INSTANCE;
        };
        getBinding().backButton.setOnClickListener(v -> {
            Function0<Unit> function0 = this.onBackPressed;
            if (function0 != null) {
                function0.invoke();
            }
        });
        ScrollableWebView scrollableWebView4 = this.webView;
        if (scrollableWebView4 != null) {
            // false keeps SSL errors cancelled. The first callback runs on every finished load,
            // the second on every load start.
            scrollableWebView4.setWebViewClient(new PageLoadWebViewClient(false, () -> {
                View view2 = getView();
                // Page events can arrive after the view is destroyed; in that case the binding is
                // left alone.
                if (view2 == null) {
                    return Unit.INSTANCE;
                }
                // History is cleared only after the new student page has finished loading, so the
                // cleared history keeps just that page.
                if (this.clearHistoryPending) {
                    ScrollableWebView scrollableWebView5 = this.webView;
                    if (scrollableWebView5 != null) {
                        scrollableWebView5.clearHistory();
                    }
                    this.clearHistoryPending = false;
                }
                // The reload finishes yet another load, but the flag is already reset, so it
                // reloads only once.
                if (this.reloadPending) {
                    ScrollableWebView scrollableWebView6 = this.webView;
                    if (scrollableWebView6 != null) {
                        scrollableWebView6.reload();
                    }
                    this.reloadPending = false;
                }
                AppCompatImageView backButton = getBinding().backButton;
                ScrollableWebView scrollableWebView7 = this.webView;
                // The back button is visible only while the WebView has history to go back to.
                ViewUtils.setVisible(backButton, scrollableWebView7 != null ? scrollableWebView7.canGoBack() : false);
                ScrollableWebView scrollableWebView8 = this.webView;
                if (scrollableWebView8 != null) {
                    // Hide the site's own header, navigation and footer inside the app
                    scrollableWebView8.evaluateJavascript("\n            var style = document.createElement('style'); \n            style.innerHTML = '.layout-base > header { display: none !important; }.layout > nav { display: none !important; }.navigation-tabs { display: none !important; }.body > footer { display: none !important; }.body > .layout > .footer { display: none !important; }.layout-main {border-top: none !important; border-bottom: none !important;}'; \n            document.head.appendChild(style);\n        ",
                            value -> {
                                // The script's result value is ignored; the callback only signals
                                // that injection ran, and it is skipped if the view is gone.
                                if (getView() == null) {
                                    return;
                                }
                                ScrollableWebView shownWebView = this.webView;
                                if (shownWebView != null) {
                                    // Reveals the styled page and then hides the loader.
                                    ViewUtils.setVisibleOrInvisible(shownWebView, true);
                                }
                                MKLoader mKLoader2 = getBinding().progressBar;
                                ViewUtils.setVisibleOrInvisible(mKLoader2, false);
                            });
                }
                return Unit.INSTANCE;
            }, () -> {
                // Every page start shows the loader again; the WebView's visibility is not changed
                // here.
                MKLoader mKLoader2 = getBinding().progressBar;
                ViewUtils.setVisibleOrInvisible(mKLoader2, true);
                return Unit.INSTANCE;
            }));
        }
        ScrollableWebView scrollableWebView5 = this.webView;
        if (scrollableWebView5 != null) {
            scrollableWebView5.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    String simpleName = ExtraMenuItemFragment.this.getClass().getSimpleName();
                    StringBuilder sb = new StringBuilder();
                    sb.append((Object) (consoleMessage != null ? consoleMessage.messageLevel() : null));
                    sb.append(": ");
                    sb.append((Object) (consoleMessage != null ? consoleMessage.message() : null));
                    sb.append(" -- From line ");
                    sb.append(consoleMessage != null ? Integer.valueOf(consoleMessage.lineNumber()) : null);
                    sb.append(" of ");
                    sb.append((Object) (consoleMessage != null ? consoleMessage.sourceId() : null));
                    Log.d(simpleName, sb.toString());
                    return true;
                }
            });
        }
        ScrollableWebView scrollableWebView6 = this.webView;
        if (scrollableWebView6 != null) {
            scrollableWebView6.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                // Guesses a display file name from the URL, the Content-Disposition header and the
                // MIME type.
                String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                // A null MIME type throws here, before the model is built.
                Objects.requireNonNull(mimetype);
                FileViewModel fileViewModel = new FileViewModel(guessFileName, url, mimetype, false, 8, null);
                FileBottomSheetDialog.Companion dialogCompanion = FileBottomSheetDialog.Companion;
                Context requireContext2 = requireContext();
                // newInstance may return null; in that case no dialog is shown and fileDialog
                // stays null.
                FileBottomSheetDialog dialog = dialogCompanion.newInstance(requireContext2, fileViewModel, null);
                this.fileDialog = dialog;
                if (dialog != null) {
                    dialog.show(getChildFragmentManager(), "FileBottomSheetDialog");
                }
            });
        }
        FragmentActivity activity = getActivity();
        AppCompatActivity appCompatActivity = null;
        // The title is set only when the host is an AppCompatActivity that has a support action
        // bar.
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        }
        ActionBar supportActionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
        if (supportActionBar != null) {
            Bundle arguments = getArguments();
            supportActionBar.setTitle(arguments != null ? arguments.getString("ARG_TITLE_FRAGMENT") : null);
        }
        Bundle arguments2 = getArguments();
        // With no arguments bundle the spinner is shown; with a bundle that lacks the key,
        // getBoolean returns false and the spinner is hidden.
        boolean showStudents = arguments2 != null ? arguments2.getBoolean("ARG_SHOW_STUDENTS") : true;
        ConstraintLayout spinnerContainer2 = getBinding().spinnerContainer;
        ViewUtils.setVisible(spinnerContainer2, showStudents);
        if (savedInstanceState != null) {
            WebView webView = this.webView;
            if (webView != null) {
                // Restored only after the clients and listeners have been set up.
                webView.restoreState(savedInstanceState);
            }
            // A missing key gives 0, not -1, so showItems then selects position 0 rather than
            // currentStudentId.
            this.selectedStudentPosition = savedInstanceState.getInt("STUDENT_POSITION_SPINNER", 0);
        }
    }

    // Called through the generated presenter binder; it returns whatever the injected Provider
    // supplies, cast to the presenter type.
    public final ExtraMenuItemPresenter providePresenter() {
        Object obj = getProviderPresenter().get();
        return (ExtraMenuItemPresenter) obj;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        return this.snackbarDelegate;
    }

    public final ClipboardHelper getClipboardDelegate() {
        return this.clipboardDelegate;
    }

    public final ExtraMenuItemPresenter getPresenter() {
        return this.presenter;
    }

    public final Provider getProviderPresenter() {
        return this.providerPresenter;
    }

    public final StudentsSpinnerAdapter getStudentsSpinnerAdapter() {
        return this.studentsSpinnerAdapter;
    }

    // Enabled from construction. While the WebView can go back it runs the shared back action;
    // otherwise it finishes the whole activity rather than popping the fragment.
    public static final class BackPressCallback extends androidx.activity.OnBackPressedCallback {

        @NonNull
        public final FragmentActivity activity;

        @NonNull
        public final WebView webView;

        @Nullable
        public final Function0<Unit> onBackPressed;

        public BackPressCallback(FragmentActivity fragmentActivity, WebView webView, @Nullable Function0<Unit> onBackPressed) {
            super(true);
            this.activity = fragmentActivity;
            this.webView = webView;
            this.onBackPressed = onBackPressed;
        }

        @Override
        public void handleOnBackPressed() {
            if (this.webView.canGoBack()) {
                Function0<Unit> function0 = this.onBackPressed;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                // With no action set, the press is still consumed and nothing happens.
                return;
            }
            this.activity.finish();
        }
    }

    // Keeps every navigation inside the WebView and reports each page start and finish through the
    // two callbacks; allowSslErrors decides whether the handler proceeds or cancels on an SSL
    // error.
    public static final class PageLoadWebViewClient extends WebViewClient {

        public final boolean allowSslErrors;
        public final Function0<Unit> onPageFinishedCallback;
        public final Function0<Unit> onPageStartedCallback;

        public PageLoadWebViewClient(
                final boolean allowSslErrors,
                @NonNull Function0<Unit> onPageFinished,
                @NonNull Function0<Unit> onPageStarted
        ) {
            this.allowSslErrors = allowSslErrors;
            this.onPageFinishedCallback = onPageFinished;
            this.onPageStartedCallback = onPageStarted;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The callback runs before the base class handler.
            this.onPageFinishedCallback.invoke();
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            this.onPageStartedCallback.invoke();
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (this.allowSslErrors) {
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                }
            } else if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (webView != null) {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            if (webView != null) {
                webView.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
            }
            return true;
        }
    }

    // Builds the fragment with its three arguments; the keys match those read in showStudentPage
    // and onViewCreated.
    public static final class Factory {

        public Factory() {
        }

        public final ExtraMenuItemFragment newInstance(@NonNull String title, @NonNull String url, final boolean showStudents) {
            ExtraMenuItemFragment extraMenuItemFragment = new ExtraMenuItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARG_URL_FRAGMENT", url);
            bundle.putString("ARG_TITLE_FRAGMENT", title);
            bundle.putBoolean("ARG_SHOW_STUDENTS", showStudents);
            extraMenuItemFragment.setArguments(bundle);
            return extraMenuItemFragment;
        }
    }
}
