/*
 * Moves rootView up with translationY while the IME inset animates, just far enough that
 * observedView plus extraOffset clears the keyboard. The platform calls onPrepare, onStart,
 * onProgress once per frame, then onEnd: onPrepare measures the gap under observedView, onStart
 * records the IME bottom inset, and onEnd stores it as settledInset. isShowing compares those two
 * insets to choose the opening or closing formula in onProgress.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.WindowInsetsCompat;

/**
 * Shifts rootView up while the inset of type WindowInsetsCompat.Type.ime() animates, so
 * observedView stays above it. A view gets one such callback at a time.
 */
public final class KeyboardInsetsAnimator extends WindowInsetsAnimation.Callback {
    /**
     * Extra pixels kept between observedView and the top of the keyboard.
     */
    public final int extraOffset;
    /**
     * Space between observedView's bottom and rootView's bottom, never negative after onPrepare.
     */
    public float bottomGap;
    public final View rootView;

    /**
     * IME inset after the last finished animation; 0 until one ends.
     */
    public float settledInset;
    public final View observedView;
    /**
     * IME bottom inset read in onStart for the current animation.
     */
    public float targetInset;

    public final boolean isShowing() {
        // True when the new inset exceeds the settled one, meaning the keyboard is opening; equal
        // values take the closing branch.
        return settledInset < targetInset;
    }

    @Override
    public void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        Intrinsics.checkNotNullParameter(windowInsetsAnimation, "animation");
        super.onEnd(windowInsetsAnimation);
        this.settledInset = this.targetInset;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        Intrinsics.checkNotNullParameter(windowInsetsAnimation, "animation");
        // When observedView reaches past rootView's bottom the gap is clamped to 0, so the shift
        // begins as soon as the keyboard appears.
        this.bottomGap = this.rootView.getBottom() - this.observedView.getBottom();
        float f = this.bottomGap;
        if (f < 0.0f) {
            f = 0.0f;
        }
        this.bottomGap = f;
    }

    @Override
    public WindowInsets onProgress(WindowInsets windowInsets, List list) {
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        Intrinsics.checkNotNullParameter(list, "animations");
        WindowInsetsAnimation windowInsetsAnimation = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            WindowInsetsAnimation candidate = (WindowInsetsAnimation) iterator.next();
            // Takes the first animation whose type mask includes the IME; other inset animations
            // leave the view untouched.
            if ((candidate.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                windowInsetsAnimation = candidate;
                break;
            }
        }
        if (windowInsetsAnimation == null) {
            return windowInsets;
        }
        // Shifts the root view up when the inset would cover the observed view
        if (isShowing()) {
            // The inset grows from 0 to targetInset; e.g. gap 300, target 800, fraction 0.5 and
            // extraOffset 48 give 300 - 448 = -148, moving the root up by 148.
            float fraction = this.bottomGap - ((this.targetInset * windowInsetsAnimation.getInterpolatedFraction()) + this.extraOffset);
            if (fraction < 0.0f) {
                this.rootView.setTranslationY(fraction);
            } else {
                this.rootView.setTranslationY(0.0f);
            }
        } else {
            // The inset shrinks from settledInset towards 0. E.g. gap 300, settled 800, fraction
            // 0.25, extraOffset 48 gives 300 - 648 = -348.
            float fraction = this.bottomGap - ((this.settledInset * (1.0f - windowInsetsAnimation.getInterpolatedFraction())) + this.extraOffset);
            if (fraction <= 0.0f) {
                this.rootView.setTranslationY(fraction);
            } else {
                this.rootView.setTranslationY(0.0f);
            }
        }
        // Insets are passed on unchanged.
        return windowInsets;
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        Intrinsics.checkNotNullParameter(windowInsetsAnimation, "animation");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.targetInset = this.rootView.getRootWindowInsets().getInsets(WindowInsetsCompat.Type.ime()).bottom;
        return bounds;
    }

    public KeyboardInsetsAnimator(View rootView, View observedView, int extraOffset) {
        // Dispatch stops here, so child views don't receive this animation.
        super(DISPATCH_MODE_STOP);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(observedView, "observedField");
        this.rootView = rootView;
        this.observedView = observedView;
        this.extraOffset = extraOffset;
    }
}
