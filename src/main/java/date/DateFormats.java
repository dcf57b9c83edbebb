package date;

import org.joda.time.format.DateTimeFormatter;

import app.datetime.DateTimeUtils;

/**
 * The date formats of the attendance dialogs (GoEarlyDialog, AbNormalDialog): the server's date-time
 * and clock-time strings, and the forms the dialogs show them in. Written from those callers, being
 * declared nowhere; the patterns are DateTimeUtils' own.
 */
public final class DateFormats {

    /** The server's date and time, "2024-03-02 18:05:00". */
    public static final DateTimeFormatter dateTimeFormat = DateTimeUtils.ISO_DATE_TIME;

    /** A schedule's clock time as the server sends it, "18:00:00". */
    public static final DateTimeFormatter timeInputFormat = DateTimeUtils.HOUR_MINUTE_SECOND;

    /** A date and time as shown, "2024.03.02 18:05". */
    public static final DateTimeFormatter displayFormat = DateTimeUtils.DOT_DATE_MINUTE;

    /** A date as shown, "2024.03.02". */
    public static final DateTimeFormatter dateFormat = DateTimeUtils.DOT_DATE;

    /** A clock time as shown, "18:05". */
    public static final DateTimeFormatter timeFormat = DateTimeUtils.HOUR_MINUTE;

    private DateFormats() {
    }

    /** Parses value with from and prints it with to. */
    public static String reformat(String value, DateTimeFormatter from, DateTimeFormatter to) {
        return to.print(from.parseDateTime(value));
    }
}
