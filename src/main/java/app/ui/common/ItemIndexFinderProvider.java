/*
 * Dagger factory that builds a new ItemIndexFinder on every get call. A single shared factory
 * instance is exposed through a holder class that the JVM loads lazily.
 */
package app.ui.common;

import dagger.internal.Factory;

public final class ItemIndexFinderProvider implements Factory<ItemIndexFinder> {

    @Override
    public ItemIndexFinder get() {
        return newInstance();
    }

    public static ItemIndexFinder newInstance() {
        return new ItemIndexFinder();
    }

    public static abstract class Holder {

        public static final ItemIndexFinderProvider instance = new ItemIndexFinderProvider();
    }

    public static ItemIndexFinderProvider getInstance() {
        return Holder.instance;
    }
}
