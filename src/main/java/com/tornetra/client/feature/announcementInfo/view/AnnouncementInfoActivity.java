/*
 * Shows one announcement. The Moxy-bound presenter calls showAnnouncement, which fills the date,
 * sender and title views. It also renders the body in a WebView themed with app colours and hands
 * attachments to a flexbox file list. Links tapped in the WebView, URLs from the file bottom sheet
 * and back presses all go back to the presenter. The one exception is back while this activity is
 * the task root, which rebuilds the main screen instead. initViews creates the WebView, and
 * showAnnouncement skips the body while it is null. The bottom sheet reference is shared between
 * showFileDialog and the fragment result listener that dismisses it.
 */
package com.tornetra.client.feature.announcementInfo.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.custom.view.ScrollableWebView;
import com.tornetra.client.feature.announcementInfo.presenter.AnnouncementInfoPresenter;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.model.FileViewModel;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.analytics.AnalyticsScreen;

import app.binding.ActivityAnnouncementInfoBinding;

import app.ui.common.ClipboardHelper;

import dates.DateFormatter;

import domain.Announcement;
import app.model.MessageSender;

import app.util.DimensionUtils;
import app.extensions.ViewUtils;

import app.ui.files.FileAdapter;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

import app.navigation.Navigator;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import app.ui.AppFeatures;
import app.ui.CertificateHelper;
import utils.HtmlStyler;

public final class AnnouncementInfoActivity extends BaseToolbarActivity implements AnnouncementInfoView,
        FileAdapter.FileClickListener {

    /**
     * Injected dependencies. Each is read through a getter that throws if the field was never set.
     */
    public ClipboardHelper clipboardDelegate;

    public FileAdapter fileAdapter;

    public Navigator navigator;

    public Provider presenterProvider;

    public SnackbarDelegate snackbarDelegate;

    /**
     * Set by the generated presenter binder, which gets the instance from providePresenter.
     */
    @InjectPresenter
    public AnnouncementInfoPresenter presenter;

    /**
     * Inflated on the first getBinding call. NONE mode adds no locking, so the binding is meant to
     * be read from one thread only.
     */
    public final Lazy<ViewBinding> binding =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Read once when the activity is constructed; it decides whether a WebView is created at all.
     */
    public boolean webViewEnabled = AppFeatures.WebViewFeature.isAvailable();

    /**
     * Stays null when the WebView feature is unavailable, and showAnnouncement then loads no body.
     */
    public ScrollableWebView webView;
    /**
     * Shared by showFileDialog and the fragment result listener in initViews, so the listener can
     * dismiss the open sheet.
     */
    public FileBottomSheetDialog bottomSheetDialog;

    /**
     * Called by the binder when Moxy needs a presenter. The provider's result must be non-null or
     * the check throws.
     */
    public final AnnouncementInfoPresenter providePresenter() {
        Object obj = getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (AnnouncementInfoPresenter) obj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * The system back press and the toolbar home button both go through navigateBack, so they
     * behave the same.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the toolbar's up button.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideMessage() {
        AnnouncementInfoView.DefaultImpls.hideMessage(this);
    }

    @Override
    public void initViews() {
        Toolbar customToolbar = getBinding().toolbarLayout.customToolbar;
        Intrinsics.checkNotNullExpressionValue(customToolbar, "customToolbar");
        setToolbar(customToolbar);
        String string = getString(R.string.announcement);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setToolbarTitle(string);

        RecyclerView recyclerFiles = getBinding().recyclerFiles;
        // Lays the file items out in rows that wrap, rather than in a single column.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerFiles.getContext());
        recyclerFiles.setLayoutManager(layoutManager);
        recyclerFiles.setAdapter(getFileAdapter());

        // Creates the WebView before any announcement arrives, because showAnnouncement loads
        // nothing while webView is null.
        setupWebView();

        // Logged each time the views are initialised.
        getAnalytics().logEvent(AnalyticsScreen.ANNOUNCEMENT_INFO);

        FragmentManager fm = getSupportFragmentManager();
        // Result from the file bottom sheet. It is parsed against this class's simple name and
        // handled with clipboard access, and any URL it yields goes to the presenter like a tapped
        // link. Afterwards the held sheet is dismissed if present and the reference is cleared, so
        // a later result cannot dismiss an old dialog.
        fm.setFragmentResultListener("com.tornetra.client.common.bottomsheet.dialogResultKey", this,
                (key, bundle) -> {
                    Intrinsics.checkNotNullParameter(key, "key");
                    Intrinsics.checkNotNullParameter(bundle, "bundle");
                    String simpleName = getClass().getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
                    FileBottomSheetDialog.Companion.handleResult(
                            FileBottomSheetDialog.Companion.parseResult(simpleName, key, bundle),
                            this,
                            getClipboardDelegate(),
                            this,
                            new Function1<String, Unit>() {

                                public void openUrl(String url) {
                                    Intrinsics.checkNotNullParameter(url, "url");
                                    AnnouncementInfoActivity.this.getPresenter().onUrlClicked(url);
                                }

                                @Override
                                public Unit invoke(String s) {
                                    openUrl(s);
                                    return Unit.INSTANCE;
                                }
                            }
                    );
                    FileBottomSheetDialog dialog = bottomSheetDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    bottomSheetDialog = null;
                });

        // Edge-to-edge insets. The top inset becomes the toolbar's top padding, and the left,
        // right and bottom insets become the root's padding, with the other padding sides kept.
        // Returning CONSUMED stops the insets from reaching child views, so they are not applied
        // twice.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (v, insets) -> {
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(insets, "insets");
            // Combining the cutout with the system bars keeps the content clear of a display
            // cutout as well.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
            
            // Insets are applied as padding
            View customToolbar1 = getBinding().toolbarLayout.customToolbar;
            customToolbar1.setPadding(
                customToolbar1.getPaddingLeft(), 
                systemBars.top, 
                customToolbar1.getPaddingRight(), 
                customToolbar1.getPaddingBottom()
            );

            getBinding().getRoot().setPadding(
                systemBars.left, 
                getBinding().getRoot().getPaddingTop(), 
                systemBars.right, 
                systemBars.bottom
            );

            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Builds the WebView only when the feature is available. It goes into webContentLayout at full
     * width and content height with a 240dp minimum. Its clients route navigation, progress and
     * SSL decisions through this activity.
     */
    public final void setupWebView() {
        // Show a notice instead of the content when WebView is unavailable
        ViewUtils.setVisible(getBinding().webMessageNoView, !webViewEnabled);

        // Returning here leaves webView null, which showAnnouncement checks before loading.
        if (!webViewEnabled) return;

        ScrollableWebView scrollableWebView = new ScrollableWebView(this);
        scrollableWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        getBinding().webContentLayout.addView(scrollableWebView);
        WebSettings settings = scrollableWebView.getSettings();
        // Announcement HTML can run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        scrollableWebView.setMinimumHeight(DimensionUtils.dpToPx(240));

        webView = scrollableWebView;

        CertificateHelper certificateHelper = CertificateHelper.INSTANCE;
        // Read once at setup and captured by the SSL callback below, which compares against it.
        final ArrayList<Certificate> trustedCertificates = certificateHelper.getTrustedCertificates();
        WebView webView = scrollableWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Both URL overrides return true, so the WebView never navigates on its own and every link
        // goes to the presenter. The older String overload passes an empty string for a null URL.
        // The request overload turns a null request into the text "null" through String.valueOf.
        webView.setWebViewClient(new WebViewClient() {
            private void openUrl(String url) {
                AnnouncementInfoActivity.this.getPresenter().onUrlClicked(url);
            }

            // Compatibility with old Android versions
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openUrl(url == null ? "" : url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openUrl(String.valueOf(request != null ? request.getUrl() : null));
                return true;
            }

            // Page load start and finish toggle the shared progress bar.
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

            // Proceeds only when the presented certificate converts to a non-null Certificate
            // equal to one of the trusted entries. If the certificate is null or nothing matches,
            // including when the list is empty, the handler is cancelled. A null handler is
            // skipped in both branches.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslCertificate sslCert = error != null ? error.getCertificate() : null;
                Certificate cert = CertificateHelper.INSTANCE.toCertificate(sslCert);

                for (Certificate trustedCertificate : trustedCertificates) {
                    if (cert != null && Intrinsics.areEqual(trustedCertificate, cert)) {
                        if (handler != null) {
                            handler.proceed();
                        }
                        return;
                    }
                }

                if (handler != null) {
                    handler.cancel();
                }
            }
        });
    }

    /**
     * Fills the header views with fallbacks, builds the body from app colour resources and loads
     * it if a WebView exists, then replaces the file list.
     */
    @Override
    public void showAnnouncement(Announcement announcement) {
        Intrinsics.checkNotNullParameter(announcement, "announcement");
        // Night mode is read from the current configuration and passed to HtmlStyler for the HTML
        // body.
        boolean isNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        
        getBinding().textDate.setText(DateFormatter.format(announcement.getDate(), announcement.getTime()));
        MessageSender sender = announcement.getSender();
        String senderName = sender != null ? sender.getName() : null;
        // A missing sender or name falls back to the no_name string, and a missing title shows as
        // empty.
        getBinding().textName.setText(senderName != null ? senderName : getString(R.string.no_name));
        String title = announcement.getTitle();
        getBinding().textTitle.setText(title != null ? title : "");
        
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte so that %06X gives a CSS hex
        // colour. For example, 0xFF121212 becomes 0x121212 and formats as #121212.
        int colorBgInt = ResourcesCompat.getColor(getResources(), R.color.windowBackground, null) & 16777215;
        String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(colorBgInt)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        
        int colorTextInt = ResourcesCompat.getColor(getResources(), R.color.textPrimary, null);
        int colorLinkInt = ResourcesCompat.getColor(getResources(), R.color.primaryAppColor, null);
        
        String colorText = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(colorTextInt & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(colorText, "format(...)");
        String colorLink = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(colorLinkInt & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(colorLink, "format(...)");

        // The inline style sets the text and background colours and removes margins. The style
        // block scales images down to the page width and tints links with the app colour.
        String bodyStart = "<body style=\"margin: 0; padding: 0;color: " + colorText + "; background-color: " + format + ";\"> <style>img{display: inline;height: auto;max-width: 100%;}a{color: " + colorLink + "}</style>";
        
        String html;
        // Only the HTML form gets the wrapper and theme. Plain text is loaded as plain text,
        // without app colours. If both are null, the page is empty.
        if (announcement.getHtml() != null) {
            html = bodyStart + HtmlStyler.INSTANCE.applyTheme(announcement.getHtml(), isNightMode) + "</body>";
        } else {
            html = announcement.getText() != null ? announcement.getText() : "";
        }
        
        WebView webView2 = webView;
        if (webView2 != null) {
            // The MIME type follows the same choice as the body: text/html when HTML was present,
            // otherwise text/plain. With a null base URL, the content is treated as loaded from
            // about:blank.
            webView2.loadDataWithBaseURL(null, html, announcement.getHtml() != null ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", "utf-8", null);
        }
        
        FileAdapter fileAdapter = getFileAdapter();
        List<FileViewModel> files = announcement.getFiles();
        // A null file list becomes an empty list, so items from an earlier announcement are
        // cleared.
        if (files == null) {
            files = CollectionsKt.emptyList();
        }
        fileAdapter.setItems(files);
    }

    /**
     * Stores the new sheet before showing it, so the result listener in initViews can dismiss it
     * later.
     */
    @Override
    public void showFileDialog(FileViewModel file) {
        Intrinsics.checkNotNullParameter(file, "file");
        bottomSheetDialog = FileBottomSheetDialog.Companion.newInstance(this, file, null);
        FileBottomSheetDialog fileBottomSheetDialog = bottomSheetDialog;
        if (fileBottomSheetDialog != null) {
            fileBottomSheetDialog.show(getSupportFragmentManager(), "FileBottomSheetDialog");
        }
    }

    @Override
    public void showProgress() {
        ViewUtils.setVisible(getBinding().progressBar, true);
    }

    @Override
    public void hideProgress() {
        ViewUtils.setVisible(getBinding().progressBar, false);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public Navigator getNavigator() {
        Navigator navigator1 = navigator;
        if (navigator1 != null) {
            return navigator1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }

    public final ClipboardHelper getClipboardDelegate() {
        ClipboardHelper clipboardDelegate1 = clipboardDelegate;
        if (clipboardDelegate1 != null) {
            return clipboardDelegate1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clipboardDelegate");
        return null;
    }

    public final FileAdapter getFileAdapter() {
        FileAdapter fileAdapter1 = fileAdapter;
        if (fileAdapter1 != null) {
            return fileAdapter1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
        return null;
    }

    public final AnnouncementInfoPresenter getPresenter() {
        AnnouncementInfoPresenter presenter1 = presenter;
        if (presenter1 != null) {
            return presenter1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final Provider getPresenterProvider() {
        Provider presenterProvider1 = presenterProvider;
        if (presenterProvider1 != null) {
            return presenterProvider1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
        return null;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbarDelegate1 = snackbarDelegate;
        if (snackbarDelegate1 != null) {
            return snackbarDelegate1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
        return null;
    }

    /**
     * As task root there is no screen beneath this one. In that case a fresh stack ending in
     * MainActivity is started with FLAG_TO_ANNOUNCEMENTS set; otherwise the presenter handles
     * going back.
     */
    private void navigateBack() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("FLAG_TO_ANNOUNCEMENTS", true);
            TaskStackBuilder.create(this).addParentStack(MainActivity.class).addNextIntent(intent).startActivities();
        } else {
            getPresenter().onBackClicked();
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public ActivityAnnouncementInfoBinding getBinding() {
        return (ActivityAnnouncementInfoBinding) binding.getValue();
    }

    /**
     * Holds no members; the marker constructor just forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
