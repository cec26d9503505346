package com.tornetra.client.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A file or link as the file lists and the file bottom sheet show it: its name, the address it is
 * opened from and its MIME type.
 */
public final class FileViewModel {

    private final String name;
    private final String url;
    private final String mimeType;
    private final boolean isLink;

    public FileViewModel(String name, String url, String mimeType, boolean isLink) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");

        this.name = name;
        this.url = url;
        this.mimeType = mimeType;
        this.isLink = isLink;
    }

    /**
     * Kotlin default-argument constructor: mask bit 8 leaves isLink at its default, false.
     */
    public FileViewModel(String name, String url, String mimeType, boolean isLink, int mask, DefaultConstructorMarker marker) {
        this(name, url, mimeType, (mask & 8) != 0 ? false : isLink);
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final String getMimeType() {
        return mimeType;
    }

    /**
     * True for a plain web link, false for a file that is downloaded or viewed by its MIME type.
     */
    public final boolean isLink() {
        return isLink;
    }
}
