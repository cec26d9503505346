/*
 * Caches the first successful result of a wrapped Provider so every later get() returns that same
 * object, using a volatile sentinel and double-checked locking; wrap never wraps a ScopedProvider
 * twice.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    /**
     * Sentinel meaning nothing is cached yet, so a null result still counts as cached.
     */
    public static final Object unsetValue = new Object();
    public volatile Object value = unsetValue;
    public volatile Provider delegate;

    public ScopedProvider(Provider provider) {
        delegate = provider;
    }

    public static Provider wrap(Provider provider) {
        Preconditions.checkNotNull(provider);
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    public static Object checkResult(Object value, Object result) {
        if (value != unsetValue && value != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: " +
                            value + " & " + result + ". This is likely due to a circular " +
                            "dependency.");
        }
        return result;
    }

    @Override
    public Object get() {
        Object vValue = value;
        if (vValue == unsetValue) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have filled value after the
                // unlocked check.
                vValue = value;
                if (vValue == unsetValue) {
                    vValue = delegate.get();
                    // A recursive get() on this thread can set value during delegate.get();
                    // checkResult throws if that value differs.
                    value = checkResult(value, vValue);
                    delegate = null;
                }
            }
        }

        return vValue;
    }
}
