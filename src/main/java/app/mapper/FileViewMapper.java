package app.mapper;

import com.tornetra.client.model.FileViewModel;

import data.Attachment;

import java.net.URLConnection;

/**
 * A message attachment as a file row: its name, its link and the MIME type its name suggests.
 */
public final class FileViewMapper {

    public FileViewModel toFileView(Attachment attachment) {
        String name = attachment.getName();
        String mimeType = name == null ? null : URLConnection.guessContentTypeFromName(name);
        return new FileViewModel(name, attachment.getLink(), mimeType, false);
    }
}
