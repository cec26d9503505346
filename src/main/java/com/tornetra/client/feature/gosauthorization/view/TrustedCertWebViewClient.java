/*
 * Connects the login WebView's page lifecycle to the activity. Starting a page shows the progress
 * bar, and finishing or failing one hides it. Every finished page that has a URL goes to the
 * presenter as an authorization attempt. On an SSL error, the server certificate is compared by
 * equality with each certificate in the list supplied at construction.
 */
package com.tornetra.client.feature.gosauthorization.view;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.CertificateHelper;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.Certificate;
import java.util.ArrayList;

public final class TrustedCertWebViewClient extends WebViewClient {

    public final GosAuthorizationActivity activity;

    public final ArrayList<Certificate> trustedCertificates;

    public TrustedCertWebViewClient(ArrayList<Certificate> trustedCertificates, GosAuthorizationActivity activity) {
        this.trustedCertificates = trustedCertificates;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.hideProgress();
        if (url != null) {
            // This runs for every page that finishes with a URL, so the presenter sees each URL
            // the WebView lands on, not just the last one.
            this.activity.getPresenter().authorize(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.showProgress();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        this.activity.hideProgress();
    }

    // Proceed only when the server presents one of the bundled trusted certificates
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A null error leaves the certificate null. If toCertificate then yields null, no entry
        // can match and the handler cancels.
        SslCertificate sslCertificate = null;
        if (error != null) {
            sslCertificate = error.getCertificate();
        }
        Certificate serverCertificate = CertificateHelper.INSTANCE.toCertificate(sslCertificate);
        boolean trusted = false;
        // The loop continues after a match, but one equal entry is enough; an empty list means the
        // handler always cancels.
        for (Object obj : this.trustedCertificates) {
            Certificate certificate = (Certificate) obj;
            // areEqual relies on Certificate.equals, which compares the encoded forms, so a
            // certificate only matches if it is byte-for-byte identical.
            if (serverCertificate != null && Intrinsics.areEqual(certificate, serverCertificate)) {
                trusted = true;
            }
        }
        if (trusted) {
            if (handler != null) {
                handler.proceed();
            }
        } else if (handler != null) {
            handler.cancel();
        }
    }
}
