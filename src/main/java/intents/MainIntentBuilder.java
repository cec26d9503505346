package intents;

import android.content.Context;
import android.content.Intent;

import com.tornetra.client.feature.main.view.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a plain intent for MainActivity; the caller adds any flags.
 */
public final class MainIntentBuilder {

    private final Context context;

    public MainIntentBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Intent build() {
        return new Intent(context, MainActivity.class);
    }
}
