package adapter;

/**
 * Told when the user taps a lesson's appointment mark to register for it or cancel it.
 */
public interface AppointmentListener {

    void registerAppointment(String registerId);
}
