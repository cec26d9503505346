/*
 * Carries the id of the announcement to show; a null id makes the constructor throw through
 * Kotlin's null check before the field is set.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * One announcement, shown by AnnouncementInfoActivity.
 */
public final class AnnouncementInfoScreen implements Screen {

    private final String announcementId;

    public AnnouncementInfoScreen(String announcementId) {
        Intrinsics.checkNotNullParameter(announcementId, "announcementId");
        this.announcementId = announcementId;
    }

    public final String getAnnouncementId() {
        return announcementId;
    }
}
