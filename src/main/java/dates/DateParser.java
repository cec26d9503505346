package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Formats dates for the screens and the week requests, in Russian.
 */
public final class DateParser {

    private static final Locale RUSSIAN = new Locale("ru");

    @Inject
    public DateParser() {
    }

    /**
     * A null date gives an empty string.
     */
    public String format(Date date, DateFormat format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format.pattern, RUSSIAN).format(date);
    }

    public enum DateFormat {
        /**
         * A lesson's start or end time: "08:30".
         */
        LESSON_RINGS("HH:mm"),
        /**
         * A bound of a week or period as the requests take it: "20240902", so that two joined
         * with "-" give the day range.
         */
        PERIOD("yyyyMMdd"),
        /**
         * A day and its month: "2 сентября".
         */
        DAY_MONTH("d MMMM");

        private final String pattern;

        DateFormat(String pattern) {
            this.pattern = pattern;
        }
    }
}
