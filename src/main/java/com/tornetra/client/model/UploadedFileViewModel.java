package com.tornetra.client.model;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One attached file of the send screen. uuid is the upload's own key; once the upload succeeds,
 * id and fileName are the server's (a file without a fileName is not sent). progress runs from 0
 * to 1, and -1 marks a failed upload.
 */
public final class UploadedFileViewModel {
    private String id;
    private final Uri uri;
    private final String uuid;
    private final String name;
    private String fileName;
    private final long size;
    private float progress;

    public UploadedFileViewModel(String id, Uri uri, String uuid, String name, String fileName, long size,
            float progress) {
        this.id = id;
        this.uri = uri;
        this.uuid = uuid;
        this.name = name;
        this.fileName = fileName;
        this.size = size;
        this.progress = progress;
    }

    public UploadedFileViewModel(String id, Uri uri, String uuid, String name, String fileName, long size,
            float progress, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, uri, uuid, name, (mask & 16) != 0 ? null : fileName, size,
                (mask & 64) != 0 ? 0f : progress);
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isFailed() {
        return progress < 0f;
    }

    public void setProgress(float progress, String id, String fileName) {
        this.progress = progress;
        this.id = id;
        this.fileName = fileName;
    }
}
