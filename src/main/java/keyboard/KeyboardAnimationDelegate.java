package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;

/**
 * The login screen's keyboard: hides it before a request, and keeps the attached view in sight
 * by asking for the window insets again when the screen comes back.
 */
public final class KeyboardAnimationDelegate {
    private final Activity activity;
    private View observedView;

    public KeyboardAnimationDelegate(Activity activity) {
        this.activity = activity;
    }

    public void attach(View view) {
        observedView = view;
    }

    public void onResume() {
        if (observedView != null) {
            ViewCompat.requestApplyInsets(observedView);
        }
    }

    public void hideKeyboard() {
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : observedView;
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
