package com.tornetra.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an upload: the id a message refers to the file by, and its stored name.
 */
public final class UploadedFileInfo {

    @SerializedName("id")
    private String fileId;
    @SerializedName("name")
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
