/*
 * Kotlin lambda object that accepts only positions of 0 or more; ViewClickObservables filters
 * spinner selections through its shared instance, so a negative position such as -1 never reaches
 * subscribers.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionValidator extends Lambda implements Function1 {
    public static final PositionValidator instance = new PositionValidator();

    public PositionValidator() {
        super(1);
    }

    public final Boolean isValidPosition(Integer num) {
        Intrinsics.checkNotNullParameter(num, "it");
        return num >= 0;
    }

    @Override
    public Object invoke(Object obj) {
        return isValidPosition((Integer) obj);
    }
}
