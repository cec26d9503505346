package com.tornetra.data.model.auth;

/**
 * One student's entry in the updates answer: {"updates": {...}}.
 */
public final class UpdatesStudentNwModel {
    private UpdatesNwModel updates;

    public UpdatesNwModel getUpdates() {
        return updates;
    }
}
