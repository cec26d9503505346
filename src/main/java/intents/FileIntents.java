package intents;

import android.content.Intent;

/**
 * The intent that lets the user pick any openable file.
 */
public final class FileIntents {

    private FileIntents() {
    }

    public static Intent pickFileIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
    }
}
