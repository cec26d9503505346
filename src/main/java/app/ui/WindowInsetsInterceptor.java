package app.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsAnimation;

import ge.Intrinsics;
import p0.c1_2;

public abstract class WindowInsetsInterceptor {
    /**
     * Calls c1_2.a(window, false) first, then sets the callback, replacing any the view already
     * had.
     */
    public static final void installInsetsCallback(Window window, View view, WindowInsetsAnimation.Callback callback) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "interceptor");
        c1_2.a(window, false);
        view.setWindowInsetsAnimationCallback(callback);
    }
}
