/*
 * Shows a login page in a WebView and passes the URL of each loaded page to the presenter through
 * TrustedCertWebViewClient. onCreate clears all cookies, then uses a feature flag to choose
 * between creating the WebView and showing a fallback text view. It turns on JavaScript, rewrites
 * the user agent, disables caching, and loads the server's login URL only on a fresh start. On
 * recreation the WebView's history comes back through onRestoreInstanceState instead. The
 * navigator, presenter provider and snackbar delegate are assigned from outside, and their getters
 * throw if read before then.
 */
package com.tornetra.client.feature.gosauthorization.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.custom.view.ScrollableWebView;
import com.tornetra.client.feature.gosauthorization.presenter.GosAuthorizationPresenter;

import app.ui.AppFeatures;
import app.ui.CertificateHelper;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.Certificate;
import java.util.ArrayList;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import moxy.presenter.InjectPresenter;

import app.analytics.AnalyticsScreen;

import app.extensions.ViewUtils;

import kotlin.text.Regex;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import javax.inject.Provider;

import ru.tornetra.kursk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.binding.ActivityGosAuthorizationBinding;
import app.di3.AppComponent;

import app.navigation.Navigator;

public final class GosAuthorizationActivity extends BaseToolbarActivity implements GosAuthorizationView {

    @InjectPresenter
    public GosAuthorizationPresenter presenter;

    public Provider<GosAuthorizationPresenter> providerPresenter;
    public ScrollableWebView webView;

    /**
     * Inflated on the first getBinding call; NONE mode skips synchronization, so the binding must
     * be read only from the main thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    public SnackbarDelegate snackbarDelegate;

    public Navigator navigator;
    /**
     * Read once when the activity is constructed; when false, no WebView is created, and every
     * null check on webView below turns the web setup and state saving into no-ops.
     */
    public boolean useWebView = AppFeatures.WebViewFeature.isAvailable();

    /**
     * Pads the root by the combined system bar and display cutout insets, then returns CONSUMED so
     * child views do not apply them again; for example, a top status bar of 24 and a bottom
     * navigation bar of 48 give a padding of (0, 24, 0, 48).
     */
    public static final WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void hideMessage() {
        GosAuthorizationView.DefaultImpls.hideMessage(this);
    }

    @Override
    public Navigator getNavigator() {
        Navigator value = this.navigator;
        if (value != null) {
            return value;
        }
        // This call throws, so the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }

    @Override
    public void hideProgress() {
        getBinding().progressBarLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public ActivityGosAuthorizationBinding getBinding() {
        return (ActivityGosAuthorizationBinding) binding.getValue();
    }

    public final GosAuthorizationPresenter getPresenter() {
        GosAuthorizationPresenter value = this.presenter;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final Provider<GosAuthorizationPresenter> getProviderPresenter() {
        Provider<GosAuthorizationPresenter> value = this.providerPresenter;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
        return null;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate value = this.snackbarDelegate;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
        return null;
    }

    /**
     * Moxy reaches this through GosAuthorizationActivity$$PresentersBinder when it needs a
     * presenter; each call asks the Provider afresh.
     */
    public final GosAuthorizationPresenter providePresenter() {
        Object provided = getProviderPresenter().get();
        Intrinsics.checkNotNullExpressionValue(provided, "get(...)");
        return (GosAuthorizationPresenter) provided;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dropping and flushing all cookies before anything loads means every visit begins a new
        // login session rather than reusing an earlier one.
        CookieManager instance = CookieManager.getInstance();
        String str = null;
        instance.removeAllCookies(null);
        CookieManager.getInstance().flush();
        // This list is later compared with the certificate the server presents when the WebView
        // reports an SSL error.
        ArrayList<Certificate> trustedCertificates = CertificateHelper.INSTANCE.getTrustedCertificates();
        TextView webExtraMenuSectionNoView = getBinding().webExtraMenuSectionNoView;
        Intrinsics.checkNotNullExpressionValue(webExtraMenuSectionNoView, "webExtraMenuSectionNoView");
        // The fallback text is visible exactly when no WebView is used.
        ViewUtils.setVisible(webExtraMenuSectionNoView, !this.useWebView);
        if (this.useWebView) {
            // Created in code rather than inflated, then added to contentLayout so that it fills
            // it in both directions.
            this.webView = new ScrollableWebView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ScrollableWebView scrollableWebView = this.webView;
            if (scrollableWebView != null) {
                scrollableWebView.setLayoutParams(layoutParams);
            }
            getBinding().contentLayout.addView(this.webView);
        }
        ScrollableWebView clientWebView = this.webView;
        if (clientWebView != null) {
            // The client routes page events back to this activity, so progress display and
            // authorization both depend on it being set.
            clientWebView.setWebViewClient(new TrustedCertWebViewClient(trustedCertificates, this));
        }
        ScrollableWebView settingsWebView = this.webView;
        WebSettings settings = settingsWebView != null ? settingsWebView.getSettings() : null;
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        if (settings != null) {
            // Present the WebView as a regular Chrome browser by stripping the WebView markers
            String userAgentString = settings.getUserAgentString();
            if (userAgentString != null) {
                // For a string ending "; wv) AppleWebKit/A (KHTML, like Gecko) Version/V Chrome/C
                // Mobile Safari/S", this step turns "Version/V Chrome/C" into "Chrome/C", and the
                // next step removes "; wv".
                str = new Regex("(Version.*\\s)Chrome").replace(userAgentString, "Chrome");
            }
            if (str != null) {
                str = new Regex(";\\s+wv").replace(str, "");
            }
            // If the original user agent was null, str stays null and null is what gets passed
            // here.
            settings.setUserAgentString(str);
        }
        if (settings != null) {
            // With caching off, each load fetches the page from the server again.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Loading only when there is no saved state matters because, after recreation, the saved
        // WebView state supplies the page, and loading here would replace it.
        if (savedInstanceState == null) {
            ScrollableWebView loadingWebView = this.webView;
            if (loadingWebView != null) {
                // The path is appended with no separator, so serverUrl must already end with one.
                loadingWebView.loadUrl(AppComponent.serverUrl(this) + "journal-esia-region-action");
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().rootLayout, (view, insets) -> applyWindowInsets(view, insets));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        ScrollableWebView scrollableWebView = this.webView;
        if (scrollableWebView != null) {
            // Pairs with saveState in onSaveInstanceState; nothing is restored when the WebView
            // was never created.
            scrollableWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        ScrollableWebView scrollableWebView = this.webView;
        if (scrollableWebView != null) {
            scrollableWebView.saveState(outState);
        }
    }

    @Override
    public void initViews() {
        Toolbar toolbar = getBinding().toolbarLayout.customToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "customToolbar");
        setToolbar(toolbar);
        String string = getString(R.string.login_via_esia);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setToolbarTitle(string);
        // The analytics event is logged on every run of initViews.
        getAnalytics().logEvent(AnalyticsScreen.AUTH_GOSUSLUGI);
    }

    @Override
    public void showProgress() {
        getBinding().progressBarLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        // Throws if snackbarDelegate has not been assigned yet.
        getSnackbarDelegate().show(type, text);
    }
}
