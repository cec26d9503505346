package app.announcements;

import android.content.Context;

import ru.tornetra.kursk.R;

/**
 * The texts the announcements list takes from the app's resources.
 */
public final class AnnouncementsResources {

    private final Context context;

    public AnnouncementsResources(Context context) {
        this.context = context;
    }

    /**
     * Shown for an announcement without a sender.
     */
    public String getNoName() {
        return context.getString(R.string.no_name);
    }
}
