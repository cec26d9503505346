/*
 * Converts each login field text into an AuthorizationInput.Login for the activity's merged input
 * stream. The shared INSTANCE holds no state.
 */
package com.tornetra.client.feature.authorization.view;

import com.tornetra.client.feature.authorization.presenter.AuthorizationInput;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginInputMapper extends Lambda implements Function1 {
    public static final LoginInputMapper INSTANCE = new LoginInputMapper();

    public LoginInputMapper() {
        super(1);
    }

    public final AuthorizationInput.Login toLoginInput(String it) {
        // A null text throws here before any input is built.
        Intrinsics.checkNotNullParameter(it, "it");
        return new AuthorizationInput.Login(it);
    }

    @Override
    public Object invoke(Object o) {
        return toLoginInput((String) o);
    }
}
