package model;

/**
 * The outcome of registering for or cancelling an appointment.
 */
public final class AppointmentEntity {

    private final boolean registered;

    public AppointmentEntity(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return registered;
    }
}
