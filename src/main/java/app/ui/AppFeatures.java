package app.ui;

import android.webkit.CookieManager;

/**
 * Device features the screens check before they use them.
 */
public final class AppFeatures {

    public static final class WebViewFeature {

        /**
         * False when the device has no usable WebView, for example while the WebView package is
         * missing or being updated; the screens then show a notice instead of the page.
         */
        public static boolean isAvailable() {
            try {
                // Getting the cookie manager loads the WebView provider and throws without one.
                CookieManager.getInstance();
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
