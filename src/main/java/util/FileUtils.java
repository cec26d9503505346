/*
 * Finds a picked file's display name and size. Content uris are queried through the content
 * resolver. Missing values fall back to the uri's last path segment for the name, and to the file
 * on disk for file uris or a default otherwise.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

import kotlin.Pair;

/**
 * A picked file's display name and size in bytes, from its provider, else from the uri itself.
 */
public final class FileUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Pair<String, Long> getFileInfo(Context context, Uri uri) {
            String name = null;
            Long size = null;
            if ("content".equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    // A provider may leave out either column (index -1) or give a null size. Such
                    // values stay null and fall through to the fallbacks below.
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                        size = sizeIndex >= 0 && !cursor.isNull(sizeIndex) ? cursor.getLong(sizeIndex) : null;
                    }
                }
            }
            if (name == null) {
                name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
            }
            if (size == null) {
                // Only file uris are measured on disk; any other uri without a reported size gives
                // 0.
                size = "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()).length() : 0L;
            }
            return new Pair<>(name, size);
        }
    }
}
