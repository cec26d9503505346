package com.tornetra.data.model;

/**
 * A downloadable file attached to homework or a message: its name and absolute link.
 */
public final class FileNwModel {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
