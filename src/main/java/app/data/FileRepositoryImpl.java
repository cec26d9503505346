/*
 * Implements file download and upload for the repository interface. download wraps a call on
 * DownloadEnqueuer in a Completable, so nothing happens until it is subscribed. uploadFile reads
 * the whole input stream into memory on subscription and fixes the file name's extension. It then
 * posts the bytes through CoreAppApi in a request body that reports write progress, and unwraps
 * the response to its result.
 */
package app.data;

import app.api.CoreAppApi;
import app.infra.DownloadEnqueuer;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import repository.FileRepository;

import com.tornetra.data.model.UploadedFileInfo;

/**
 * Downloads go to the system's DownloadManager; uploads are one POST of the file's bytes.
 */
public final class FileRepositoryImpl implements FileRepository {

    /**
     * Chunk size shared by reading the input stream and by writing the request body.
     */
    private static final int CHUNK_SIZE = 8192;

    public final CoreAppApi api;
    public final DownloadEnqueuer downloadEnqueuer;

    public FileRepositoryImpl(CoreAppApi api, DownloadEnqueuer downloadEnqueuer) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(downloadEnqueuer, "downloadEnqueuer");
        this.api = api;
        this.downloadEnqueuer = downloadEnqueuer;
    }

    @Override
    public Completable download(String link) {
        return Completable.fromAction(() -> downloadEnqueuer.resolveHost(link));
    }

    /**
     * The stream is read whole and closed on subscription. The server needs no profile, so
     * profileId is not sent. The extension is added to fileName unless it already ends with it.
     */
    @Override
    public Single<UploadedFileInfo> uploadFile(String profileId, InputStream inputStream, String extension,
            String fileName, Function1<Float, Unit> progress) {
        // defer keeps the stream read and the API call off the calling path until subscription.
        return Single.defer(() -> {
            byte[] bytes = readAll(inputStream);
            // Example: extension pdf with report gives report.pdf, while report.pdf stays
            // report.pdf; an empty extension leaves the name as is.
            String name = extension.isEmpty() || fileName.endsWith("." + extension)
                    ? fileName : fileName + "." + extension;
            return api.uploadFile(name, new ProgressBody(bytes, progress));
        }).map(it -> it.getResponse().getResult());
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        // try-with-resources closes the caller's stream whether reading succeeds or throws.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /**
     * Writes the bytes in chunks and reports the part written after each one.
     */
    private static final class ProgressBody extends RequestBody {

        private final byte[] bytes;
        private final Function1<Float, Unit> progress;

        ProgressBody(byte[] bytes, Function1<Float, Unit> progress) {
            this.bytes = bytes;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return bytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Example: 20000 bytes go out as 8192, 8192 and 3616, reporting 0.4096, 0.8192 and
            // 1.0. For zero bytes the loop never runs, so no progress is reported and nothing is
            // divided by zero.
            for (int offset = 0; offset < bytes.length; offset += CHUNK_SIZE) {
                int count = Math.min(CHUNK_SIZE, bytes.length - offset);
                sink.write(bytes, offset, count);
                // Flushing before each report makes the fraction follow bytes passed on by the
                // sink, not merely buffered.
                sink.flush();
                progress.invoke((offset + count) / (float) bytes.length);
            }
        }
    }
}
