/*
 * Injection factory for IndexCalculator: get() and create() both build a new calculator on every
 * call, while getInstance() hands out the one shared factory held by InstanceHolder.
 */
package app.recipients;

import dagger.internal.Factory;

public final class IndexCalculatorProvider implements Factory {


    public static IndexCalculatorProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static IndexCalculator create() {
        return new IndexCalculator();
    }

    @Override
    public IndexCalculator get() {
        return create();
    }

    public abstract static class InstanceHolder {

        public static final IndexCalculatorProvider instance = new IndexCalculatorProvider();
    }
}
