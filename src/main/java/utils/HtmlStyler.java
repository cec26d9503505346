package utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fits an announcement's HTML body to the app's theme. At night the body's own text and
 * background colours (inline style declarations and the old color/bgcolor attributes) are
 * dropped, so the page wrapper's night colours apply and dark text does not vanish on the dark
 * background. By day the body stays as the server wrote it.
 */
public final class HtmlStyler {

    public static final HtmlStyler INSTANCE = new HtmlStyler();

    private static final Pattern STYLE_ATTRIBUTE = Pattern.compile("(?i)(\\sstyle\\s*=\\s*)(\"[^\"]*\"|'[^']*')");
    private static final Pattern STYLE_COLOR =
            Pattern.compile("(?i)(?<![-\\w])(background-color|background|color)\\s*:[^;\"']*;?");
    private static final Pattern COLOR_ATTRIBUTE =
            Pattern.compile("(?i)\\s(bgcolor|color)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    private HtmlStyler() {
    }

    public String applyTheme(String html, boolean night) {
        if (!night) {
            return html;
        }
        // Only inside style attributes, so the body's text itself is never touched.
        Matcher style = STYLE_ATTRIBUTE.matcher(html);
        StringBuffer plain = new StringBuffer();
        while (style.find()) {
            String declarations = STYLE_COLOR.matcher(style.group(2)).replaceAll("");
            style.appendReplacement(plain, Matcher.quoteReplacement(style.group(1) + declarations));
        }
        style.appendTail(plain);
        return COLOR_ATTRIBUTE.matcher(plain.toString()).replaceAll("");
    }
}
