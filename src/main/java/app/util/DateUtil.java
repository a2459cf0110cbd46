package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's Unix timestamps (seconds, as strings).
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatTimestamp(String timestamp) {
        return formatTimestampWithPattern(timestamp, DEFAULT_PATTERN);
    }

    public static String formatTimestamp(String timestamp, String pattern) {
        return formatTimestampWithPattern(timestamp, pattern);
    }

    /** A value that is no number is returned as it is. */
    public static String formatTimestampWithPattern(String timestamp, String pattern) {
        try {
            long seconds = Long.parseLong(timestamp.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (NumberFormatException | NullPointerException e) {
            return timestamp;
        }
    }
}
