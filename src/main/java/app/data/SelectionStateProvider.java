/*
 * Dagger factory that returns a new StudentSelectionState from every get() call; the factory
 * itself is one shared instance kept in Holder and created when Holder is first used.
 */
package app.data;

import dagger.internal.Factory;

public final class SelectionStateProvider implements Factory {

    public static SelectionStateProvider getInstance() {
        return Holder.instance;
    }

    public static StudentSelectionState createSelectionState() {
        return new StudentSelectionState();
    }

    @Override
    public StudentSelectionState get() {
        return createSelectionState();
    }

    public abstract static class Holder {
        public static final SelectionStateProvider instance = new SelectionStateProvider();
    }
}
