package app.view;

/**
 * A screen with a progress indicator for a running request.
 */
public interface AuthMessageView {

    void showProgress();

    void hideProgress();
}
