package data;

/**
 * A lesson's appointment: the register id the server knows it by, and whether the student is
 * registered for it.
 */
public final class AppointmentState {

    private final String registerId;
    private final boolean registered;

    public AppointmentState(String registerId, boolean registered) {
        this.registerId = registerId;
        this.registered = registered;
    }

    public String getRegisterId() {
        return registerId;
    }

    public boolean isRegistered() {
        return registered;
    }
}
