package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date lines of the message and announcement screens, in Russian: "3 сентября 2024, 10:00".
 */
public final class DateFormatter {

    private static final Locale RUSSIAN = new Locale("ru");

    private DateFormatter() {
    }

    /**
     * The day of date followed by the time of day as the server gives it; without a time only the
     * day. A null date gives an empty string.
     */
    public static String format(Date date, String time) {
        if (date == null) {
            return "";
        }
        String day = new SimpleDateFormat("d MMMM yyyy", RUSSIAN).format(date);
        return time == null || time.isEmpty() ? day : day + ", " + time;
    }

    public static String format(Date date) {
        return date == null ? "" : format(date, new SimpleDateFormat("HH:mm", RUSSIAN).format(date));
    }
}
