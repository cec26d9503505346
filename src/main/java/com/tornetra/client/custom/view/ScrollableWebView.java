package com.tornetra.client.custom.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A WebView that keeps a gesture once it starts on the page, so the page scrolls instead of a
 * scrolling parent taking the gesture over.
 */
public final class ScrollableWebView extends WebView {

    public ScrollableWebView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent clears the request itself when the gesture ends.
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
