package app.navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a screen on top of the current one.
 */
public final class Forward implements Command {

    private final Screen screen;

    public Forward(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
    }

    public final Screen getScreen() {
        return screen;
    }
}
