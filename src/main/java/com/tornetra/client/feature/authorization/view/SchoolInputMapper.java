/*
 * Converts each school field text into an AuthorizationInput.School for the activity's merged
 * input stream. The shared INSTANCE holds no state.
 */
package com.tornetra.client.feature.authorization.view;

import com.tornetra.client.feature.authorization.presenter.AuthorizationInput;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SchoolInputMapper extends Lambda implements Function1 {
    public static final SchoolInputMapper INSTANCE = new SchoolInputMapper();

    public SchoolInputMapper() {
        super(1);
    }

    public final AuthorizationInput.School toSchoolInput(String it) {
        // A null text throws here before any input is built.
        Intrinsics.checkNotNullParameter(it, "it");
        return new AuthorizationInput.School(it);
    }

    @Override
    public Object invoke(Object o) {
        return toSchoolInput((String) o);
    }
}
