package entity;

/**
 * An appointment slot inside a stored schedule day; flagged means the student is registered.
 */
public final class Appointment {

    private final String registerId;
    private final String json;
    private boolean flagged;

    public Appointment(String registerId, String json, boolean flagged) {
        this.registerId = registerId;
        this.json = json;
        this.flagged = flagged;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getJson() {
        return json;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
