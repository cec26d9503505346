package app.ui;

import android.net.http.SslCertificate;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;

/**
 * The certificates the WebViews accept even when the system does not trust them, and the
 * conversion of a page's SSL certificate for comparing against them.
 */
public final class CertificateHelper {

    public static final CertificateHelper INSTANCE = new CertificateHelper();

    /**
     * Key under which SslCertificate.saveState stores the DER bytes of the certificate.
     */
    private static final String X509_CERTIFICATE = "x509-certificate";

    private CertificateHelper() {
    }

    /**
     * A new list on every call. This build bundles no extra certificates, so it is empty and only
     * the system's trust decides.
     */
    public final ArrayList<Certificate> getTrustedCertificates() {
        return new ArrayList<>();
    }

    /**
     * Null for a null certificate or one without readable X.509 bytes.
     */
    public final Certificate toCertificate(SslCertificate sslCertificate) {
        if (sslCertificate == null) {
            return null;
        }
        // saveState works on every API level, unlike getX509Certificate (API 29).
        Bundle state = SslCertificate.saveState(sslCertificate);
        byte[] bytes = state != null ? state.getByteArray(X509_CERTIFICATE) : null;
        if (bytes == null) {
            return null;
        }
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
        } catch (CertificateException e) {
            return null;
        }
    }
}
