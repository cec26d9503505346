package app.recipients;

import qd.c_2;

public final class IndexCalculatorProvider implements c_2 {


    public static IndexCalculatorProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static IndexCalculator create() {
        return new IndexCalculator();
    }

    /**
     * Returns a fresh IndexCalculator per call. Only the provider is a single shared instance.
     */
    @Override
    public IndexCalculator get() {
        return create();
    }

    public abstract static class InstanceHolder {

        public static final IndexCalculatorProvider instance = new IndexCalculatorProvider();
    }
}
