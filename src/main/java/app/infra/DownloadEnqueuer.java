/*
 * Hands a link to the Android DownloadManager as a download with a notification shown while it
 * runs and after it finishes, then throws UnknownHostException when no usable network is present.
 * resolveHost queues the download and only afterwards calls isNetworkAvailable. That check asks
 * the ConnectivityManager for network capabilities on API 23 and later, and uses the older
 * NetworkInfo check below that. Both managers are held for the object's lifetime, and
 * DownloadEnqueuerFactory can build it from injected providers.
 */
package app.infra;

import android.app.DownloadManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import app.data.HostResolver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.UnknownHostException;

public final class DownloadEnqueuer implements HostResolver {
    public static final Companion companion = new Companion(null);
    public final ConnectivityManager connectivityManager;
    public final DownloadManager downloadManager;

    public DownloadEnqueuer(DownloadManager downloadManager, ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.downloadManager = downloadManager;
        this.connectivityManager = connectivityManager;
    }

    /**
     * The download is queued before the network check, so throwing UnknownHostException does not
     * undo it: the request stays in the DownloadManager queue.
     */
    @Override
    public void resolveHost(String link) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(link, "link");
        Uri uri = Uri.parse(link);
        // DownloadManager.Request throws IllegalArgumentException for a URI whose scheme is not
        // http or https, so such a link fails here before anything is queued.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Notification visible while running and after completion
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.addRequestHeader("User-Agent", "");
        // The download id returned by enqueue is not kept, so this class cannot later query or
        // cancel the download.
        this.downloadManager.enqueue(request);
        if (!isNetworkAvailable()) {
            throw new UnknownHostException();
        }
    }

    /**
     * Returns true on API 23 and later only when an active network exists and reports one of the
     * three listed transports; an active network with only other transports yields false. On older
     * releases it returns true when the active NetworkInfo reports connected.
     */
    public final boolean isNetworkAvailable() {
        NetworkCapabilities networkCapabilities;
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = this.connectivityManager.getActiveNetwork();
            // A missing active network and missing capabilities both count as offline.
            if (activeNetwork == null || (networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork)) == null) {
                return false;
            }
            // Wi-Fi, cellular or Ethernet
            if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3)) {
                return true;
            }
            return false;
        }
        // getActiveNetwork needs API 23, so older releases use the NetworkInfo path instead.
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Holds no members, and the static companion instance carries no state.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
