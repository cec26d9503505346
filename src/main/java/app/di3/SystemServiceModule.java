/*
 * Provides the clipboard and connectivity managers by asking the injected Context on each
 * injection, as neither provider is scoped.
 */
package app.di3;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;

import dagger.Module;
import dagger.Provides;

/**
 * Android system services.
 */
@Module
public final class SystemServiceModule {

    @Provides
    public ClipboardManager provideClipboardManager(Context context) {
        // A null from getSystemService is returned as is.
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides
    public ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
