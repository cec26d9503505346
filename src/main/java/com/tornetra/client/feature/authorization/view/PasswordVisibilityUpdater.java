/*
 * Keeps the password toggle icon in step with the password field: invoke reads the field's input
 * type and sets the matching drawable. The activity runs it once during setup and again after each
 * toggle.
 */
package com.tornetra.client.feature.authorization.view;

import android.text.InputType;

import app.binding.ActivityAuthorizationBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.tornetra.kursk.R;

public final class PasswordVisibilityUpdater extends Lambda implements Function0 {
    public final ActivityAuthorizationBinding binding;

    public PasswordVisibilityUpdater(ActivityAuthorizationBinding binding) {
        super(0);
        this.binding = binding;
    }

    public final void updatePasswordIcon() {
        ActivityAuthorizationBinding viewBinding = binding;
        // A plain TYPE_CLASS_TEXT field, meaning the password is shown, gets ic_not_visible; any
        // other type, masked text included, gets ic_visible.
        viewBinding.passwordVisibility.setImageResource(viewBinding.passwordField.getInputType() == InputType.TYPE_CLASS_TEXT ? R.drawable.ic_not_visible : R.drawable.ic_visible);
    }

    @Override
    public Object invoke() {
        updatePasswordIcon();
        return Unit.INSTANCE;
    }
}
