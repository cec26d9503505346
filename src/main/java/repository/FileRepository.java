package repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.tornetra.data.model.UploadedFileInfo;

/**
 * Files the user downloads from the journal or attaches to a message.
 */
public interface FileRepository {

    /**
     * Hands the link to the system's downloads; fails with UnknownHostException when offline.
     */
    Completable download(String link);

    /**
     * Sends the stream's bytes to the server under fileName; progress gets the part sent so far,
     * from 0 to 1.
     */
    Single<UploadedFileInfo> uploadFile(String profileId, InputStream inputStream, String extension,
            String fileName, Function1<Float, Unit> progress);
}
