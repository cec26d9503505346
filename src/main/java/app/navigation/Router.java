package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenters navigate through this one shared object. Commands go to the navigator of the resumed
 * activity; while no navigator is set they are kept and applied, in order, once one is set.
 */
public final class Router {

    private final List<Command> pendingCommands = new ArrayList<>();

    private final Map<String, ResultListener> resultListeners = new HashMap<>();

    private Navigator navigator;

    /**
     * Called by the activity in onResumeFragments.
     */
    public void setNavigator(Navigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        while (this.navigator != null && !pendingCommands.isEmpty()) {
            this.navigator.applyCommand(pendingCommands.remove(0));
        }
    }

    /**
     * Called by the activity in onPause; later commands wait for the next navigator.
     */
    public void removeNavigator() {
        navigator = null;
    }

    public void navigateTo(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        execute(new Forward(screen));
    }

    public void exit() {
        execute(new Back());
    }

    /**
     * Delivers the result to the listener set under this key and removes that listener, so each
     * listener gets at most one result. Without a listener the result is dropped.
     */
    public void sendResult(String key, Object result) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(result, "result");
        ResultListener listener = resultListeners.remove(key);
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Replaces any listener already set under this key.
     */
    public void setResultListener(String key, ResultListener listener) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        resultListeners.put(key, listener);
    }

    private void execute(Command command) {
        if (navigator != null) {
            navigator.applyCommand(command);
        } else {
            pendingCommands.add(command);
        }
    }

    public interface ResultListener {

        void onResult(Object result);
    }
}
