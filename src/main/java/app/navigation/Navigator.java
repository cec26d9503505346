package app.navigation;

/**
 * Carries out the Router's commands on one activity. The activity sets it on the Router while it
 * is resumed.
 */
public interface Navigator {

    void applyCommand(Command command);
}
