package app.infra;

import android.app.DownloadManager;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadEnqueuerFactory implements Factory {
    public final Provider connectivityManagerProvider;
    public final Provider downloadManagerProvider;

    public DownloadEnqueuerFactory(Provider downloadManagerProvider, Provider connectivityManagerProvider) {
        this.downloadManagerProvider = downloadManagerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    @Override
    public DownloadEnqueuer get() {
        // Both providers are asked on every get(), so each call returns a new DownloadEnqueuer.
        // The order is downloadManager, then connectivityManager.
        return newInstance((DownloadManager) this.downloadManagerProvider.get(), (ConnectivityManager) this.connectivityManagerProvider.get());
    }

    public static DownloadEnqueuerFactory create(Provider downloadManagerProvider, Provider connectivityManagerProvider) {
        return new DownloadEnqueuerFactory(downloadManagerProvider, connectivityManagerProvider);
    }

    public static DownloadEnqueuer newInstance(DownloadManager downloadManager, ConnectivityManager connectivityManager) {
        return new DownloadEnqueuer(downloadManager, connectivityManager);
    }
}
