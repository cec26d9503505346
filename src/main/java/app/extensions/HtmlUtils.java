package app.extensions;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * Parses HTML into styled text; block elements are separated by blank lines (legacy mode).
     */
    public static Spanned fromHtml(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
        return spanned;
    }
}
