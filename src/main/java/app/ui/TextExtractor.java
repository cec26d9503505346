/*
 * Kotlin lambda object converting a CharSequence to an immutable String; ViewClickObservables maps
 * text changes through its shared instance, so subscribers get a snapshot rather than the live
 * text object.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextExtractor extends Lambda implements Function1 {
    public static final TextExtractor instance = new TextExtractor();

    public TextExtractor() {
        super(1);
    }

    public final String toText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "it");
        return charSequence.toString();
    }

    @Override
    public Object invoke(Object obj) {
        return toText((CharSequence) obj);
    }
}
