package app.snackbar;

/**
 * The kind of message a screen shows through {@link SnackbarDelegate}.
 */
public enum MessageType {
    ERROR,
    SUCCESS
}
