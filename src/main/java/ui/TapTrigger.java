package ui;

import android.os.SystemClock;
import android.view.View;

/**
 * A hidden trigger on a view: a run of quick taps (each within MAX_PAUSE_MS of the one before)
 * calls the listener once the run reaches the required count, then counting starts over.
 */
public final class TapTrigger {
    public static final int DEFAULT_TAPS = 5;
    public static final long MAX_PAUSE_MS = 1000L;

    private final Listener listener;
    private final int requiredTaps;
    private int taps;
    private long lastTapAt;

    public TapTrigger(Listener listener, View view, Integer requiredTaps) {
        this.listener = listener;
        this.requiredTaps = requiredTaps != null ? requiredTaps : DEFAULT_TAPS;
        view.setOnClickListener(v -> onTap());
    }

    private void onTap() {
        long now = SystemClock.uptimeMillis();
        taps = now - lastTapAt <= MAX_PAUSE_MS ? taps + 1 : 1;
        lastTapAt = now;
        if (taps >= requiredTaps) {
            taps = 0;
            listener.onTrigger();
        }
    }

    public interface Listener {
        void onTrigger();
    }
}
