package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Draw dates are "yyyy-MM-dd" in Singapore time, so a date and its timestamp agree on any device. */
public class DateTimeUtils {
    /** The zone draw dates are read and shown in. */
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Singapore");

    // SimpleDateFormat is not thread-safe, so each call gets its own.
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(ZONE);
        return format;
    }

    public static Date toDate(String text) {
        try {
            return format().parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String formatDate(Date date) {
        return format().format(date);
    }

    public static int toEpochSeconds(Date date) {
        return (int) (date.getTime() / 1000);
    }

    public static Date fromEpochSeconds(int seconds) {
        return new Date(seconds * 1000L);
    }
}
