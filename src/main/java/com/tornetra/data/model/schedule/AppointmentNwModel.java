package com.tornetra.data.model.schedule;

/**
 * The answer to flipping an appointment: the lesson and its new flag.
 */
public final class AppointmentNwModel {
    private String registerId;
    private Boolean flagged;

    public String getRegisterId() {
        return registerId;
    }

    public Boolean getFlagged() {
        return flagged;
    }
}
