/*
 * Dagger factory that turns the Display supplied by its provider into a Point holding that
 * display's size. Each get() asks the stored provider for a Display, casts it and hands it to the
 * static proxy. The proxy delegates to MainActivityModule's shared providers object and throws if
 * the result is null.
 */
package app.di;

import android.graphics.Point;
import android.view.Display;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DisplayFactory implements Factory {

    public final Provider displayProvider;

    public DisplayFactory(Provider displayProvider) {
        this.displayProvider = displayProvider;
    }

    @Override
    public Point get() {
        return proxyProvideDisplaySize((Display) displayProvider.get());
    }

    public static DisplayFactory create(Provider displayProvider) {
        return new DisplayFactory(displayProvider);
    }

    public static Point proxyProvideDisplaySize(Display display) {
        return (Point) Preconditions.checkNotNullFromProvides(
                MainActivityModule.providers.provideDisplaySize(display));
    }
}
