package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The label of a day: its title and its date, as "понедельник, 2 сентября".
 */
public final class TextFormatter {

    public static final String DEFAULT_PATTERN = "d MMMM";

    private TextFormatter() {
    }

    public static String formatLabel(String title, Date date, String pattern) {
        String formatted = new SimpleDateFormat(pattern, new Locale("ru")).format(date);
        return title == null || title.isEmpty() ? formatted : title + ", " + formatted;
    }
}
