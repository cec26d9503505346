/*
 * Converts each password field text into an AuthorizationInput.Password for the activity's merged
 * input stream. The shared INSTANCE holds no state.
 */
package com.tornetra.client.feature.authorization.view;

import com.tornetra.client.feature.authorization.presenter.AuthorizationInput;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordInputMapper extends Lambda implements Function1 {
    public static final PasswordInputMapper INSTANCE = new PasswordInputMapper();

    public PasswordInputMapper() {
        super(1);
    }

    public final AuthorizationInput.Password toPasswordInput(String it) {
        // A null text throws here before any input is built.
        Intrinsics.checkNotNullParameter(it, "it");
        return new AuthorizationInput.Password(it);
    }

    @Override
    public Object invoke(Object o) {
        return toPasswordInput((String) o);
    }
}
