/*
 * Makes the window stop fitting its content to system windows, so the app receives and handles
 * insets itself, then hooks an inset animation callback such as KeyboardInsetsAnimator onto a
 * view.
 */
package app.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsAnimation;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.WindowCompat;

public abstract class WindowInsetsInterceptor {
    /**
     * Calls WindowCompat.setDecorFitsSystemWindows(window, false) first, then sets the callback,
     * replacing any the view already had.
     */
    public static final void installInsetsCallback(Window window, View view, WindowInsetsAnimation.Callback callback) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "interceptor");
        WindowCompat.setDecorFitsSystemWindows(window, false);
        view.setWindowInsetsAnimationCallback(callback);
    }
}
