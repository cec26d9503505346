package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Leaves a completed login for the main screen: AppNavigator opens MainActivity as a new task.
 */
public final class GosAuthorizationDoneScreen implements Screen {

    /**
     * The only caller, the Gos login, passes no argument, and no navigator reads it, so it is
     * not kept.
     */
    public GosAuthorizationDoneScreen(Object argument) {
    }

    /**
     * Bit 0 of mask set means the argument was left out and defaults to null.
     */
    public GosAuthorizationDoneScreen(Object argument, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : argument);
    }
}
