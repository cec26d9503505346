package app.infra;

import android.app.DownloadManager;
import android.net.ConnectivityManager;

import qd.c_2;
import qd.g_2;

public final class DownloadEnqueuerFactory implements c_2 {
    public final g_2 connectivityManagerProvider;
    public final g_2 downloadManagerProvider;

    public DownloadEnqueuerFactory(g_2 downloadManagerProvider, g_2 connectivityManagerProvider) {
        this.downloadManagerProvider = downloadManagerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    @Override
    public DownloadEnqueuer get() {
        // Both providers are asked on every get(), so each call returns a new DownloadEnqueuer.
        // The order is downloadManager, then connectivityManager.
        return newInstance((DownloadManager) this.downloadManagerProvider.get(), (ConnectivityManager) this.connectivityManagerProvider.get());
    }

    public static DownloadEnqueuerFactory create(g_2 downloadManagerProvider, g_2 connectivityManagerProvider) {
        return new DownloadEnqueuerFactory(downloadManagerProvider, connectivityManagerProvider);
    }

    public static DownloadEnqueuer newInstance(DownloadManager downloadManager, ConnectivityManager connectivityManager) {
        return new DownloadEnqueuer(downloadManager, connectivityManager);
    }
}
