/*
 * Static helpers that print and parse Joda DateTime values through shared pattern formatters,
 * build hour and minute text from minute counts, and compare dates by day, month, year or week.
 * The unit suffixes, weekday names and localized formatters start empty or null. initFormatters
 * fills them from the context's string resources and IOApp's locale, and ensureInitialized calls
 * it while LOCALIZED_MONTH_DAY is still null, so it must run before the suffix-based and
 * weekday-name helpers give full text. Text parsing goes through parseDate, which uses
 * ServerTimeSync's user zone when a formatter has none. Most failures are logged and become null,
 * an empty string or false.
 */
package app.datetime;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import logging.Logger;

import me.obteno.io.IOApp;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import app.resources2.StringIds;

import app.text.AppUtils;
import me.obteno.io.cps.R;

/**
 * Holds only static members and is used without instances.
 */
public abstract class DateTimeUtils {
   /**
    * Keeps the time zone of DateTime.now(), the device default when the class loads. The value is
    * midnight on 1 January 1970 in that zone, which equals instant zero only when that zone is
    * UTC.
    */
   public static final DateTime EPOCH = DateTime.now().withDate(1970, 1, 1).withTime(0, 0, 0, 0);
   /**
    * Empty until initFormatters loads the hour unit string, so until then 90 minutes prints as "1
    * 30".
    */
   public static String HOURS_SUFFIX = "";
   public static String MINUTES_SUFFIX = "";
   /**
    * Joda formatters are immutable, so these shared instances can be reused freely; the fields are
    * not final because initFormatters assigns several of them again.
    */
   public static DateTimeFormatter COMPACT_DATE_TIME = DateTimeFormat.forPattern("yyyyMMddHHmmss");
   public static DateTimeFormatter COMPACT_YEAR_MONTH = DateTimeFormat.forPattern("yyyyMM");
   public static DateTimeFormatter DAY = DateTimeFormat.forPattern("dd");
   public static DateTimeFormatter DAY_WEEKDAY = DateTimeFormat.forPattern("dd(EEE)");
   public static DateTimeFormatter DOT_DATE_MINUTE = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm");
   public static DateTimeFormatter DATE_MINUTE = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
   public static DateTimeFormatter DOT_DATE = DateTimeFormat.forPattern("yyyy.MM.dd");
   public static DateTimeFormatter DOT_DATE_TIME = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm:ss");
   public static DateTimeFormatter ISO_DATE = DateTimeFormat.forPattern("yyyy-MM-dd");
   public static DateTimeFormatter ISO_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
   public static DateTimeFormatter YEAR = DateTimeFormat.forPattern("yyyy");
   public static DateTimeFormatter YEAR_MONTH = DateTimeFormat.forPattern("yyyy-MM");
   public static DateTimeFormatter YEAR_MONTH_DOT = DateTimeFormat.forPattern("yyyy.MM");
   public static DateTimeFormatter HOUR_MINUTE_SECOND = DateTimeFormat.forPattern("HH:mm:ss");

   /**
    * Integer division splits the minutes. For example 135 becomes 2 hours plus 15, giving "2" +
    * HOURS_SUFFIX + " 15" + SHORT_MINUTES_SUFFIX, and 0 gives "". A negative input keeps its sign
    * in both parts, so -75 gives -1 and -15.
    */
   public static String formatDurationShort(int min) {
      StringBuilder sb = new StringBuilder();

      int remainingMinutes;
      int hours;
      try {
         hours = min / 60;
         remainingMinutes = min % 60;
         if (hours != 0) {
            sb.append(hours);
            // The hour count is followed by HOURS_SUFFIX, as in formatDuration.
            sb.append(HOURS_SUFFIX);
         }

         // The space is written only after an hour part, so 45 gives "45" plus the suffix with no
         // leading space.
         if (remainingMinutes != 0) {
            if (sb.length() > 0) {
               sb.append(" ");
            }

            sb.append(remainingMinutes);
            sb.append(SHORT_MINUTES_SUFFIX);
         }
      } catch (IllegalArgumentException e) {
         Logger.error(e);
      }

      return sb.toString();
   }

   /**
    * Uses the ISO week number without padding, so week 5 prints as "W5".
    */
   public static String formatWeekOfYear(DateTime time) {
      return String.format("W%s", time.getWeekOfWeekyear());
   }

   /**
    * Takes the week-based year, not the calendar year, so a day early in January can print the
    * previous year with W52 or W53.
    */
   public static String formatWeekYearWeek(DateTime time) {
      return String.format("%s.W%s", time.getWeekyear(), time.getWeekOfWeekyear());
   }

   /**
    * Converts to hours as a float and prints at most one decimal digit with grouping. 90 gives
    * "1.5", 100 gives "1.7" (DecimalFormat rounds half-even), and 0 gives "0"; separators follow
    * the default locale.
    */
   public static String formatHoursDecimal(int minutes) {
      float hours = (float) minutes / 60.0F;

      String result;
      try {
         result = (new DecimalFormat("###,##0.#")).format((double) hours);
      } catch (NumberFormatException e) {
         Logger.error(e);
         result = String.valueOf(minutes);
      }

      return result;
   }

   /**
    * ISO_DATE has no zone of its own, so the date is printed in the DateTime's own zone. A print
    * error gives "".
    */
   public static String formatIsoDate(DateTime time) {
      String result;
      try {
         result = ISO_DATE.print(time);
      } catch (IllegalArgumentException e) {
         Logger.error(e);
         result = "";
      }

      return result;
   }

   public static String formatIsoDateTime(DateTime time) {
      String result;
      try {
         result = ISO_DATE_TIME.print(time);
      } catch (IllegalArgumentException e) {
         Logger.error(e);
         result = "";
      }

      return result;
   }

   /**
    * Unlike formatIsoDate, this returns null, not "", both for a null time and for a print error.
    */
   public static String formatDate(DateTime time, DateTimeFormatter formatter) {
      if (time != null) {
         try {
            return time.toString(formatter);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Parses with from, with parseDate adding the user zone when from has none, and prints with to.
    * Empty or unparsable text gives null.
    */
   public static String convertDateString(String text, DateTimeFormatter from, DateTimeFormatter to) {
      DateTime parsed = parseDate(text, from);
      if (parsed != null) {
         return parsed.toString(to);
      }
      return null;
   }

   /**
    * Returns null for empty text, a null formatter or unparsable text. A formatter without a zone
    * is given ServerTimeSync's user zone, so wall-clock text is read in the user's zone rather
    * than the device zone.
    */
   public static DateTime parseDate(String text, DateTimeFormatter formatter) {
      if (!TextUtils.isEmpty(text) && formatter != null) {
         // withZone returns a new formatter, so the original reference is kept for the identity
         // check against WEEK_YEAR in the catch block.
         DateTimeFormatter requested = formatter;
         try {
            if (formatter.getZone() == null) {
               formatter = formatter.withZone(ServerTimeSync.getUserZone());
            }

            return formatter.parseDateTime(text);
         } catch (IllegalArgumentException e) {
            // week-year strings ending in week 53 are built by hand
            if (requested == WEEK_YEAR && text.endsWith("53")) {
               try {
                  // Sets the calendar year from the first four characters, then week 53 on the
                  // current device time. For "202053" that is year 2020, week 53. If that
                  // week-year has no week 53, the inner exception is logged, the code falls
                  // through and null is returned.
                  return (new DateTime()).withYear(Integer.parseInt(text.substring(0, 4))).withWeekOfWeekyear(53);
               } catch (IllegalArgumentException e1) {
                  Logger.error(e1);
               }
            }

            Logger.error(e);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Same split as formatDurationShort but ends with MINUTES_SUFFIX. For example 60 gives only "1"
    * + HOURS_SUFFIX with no trailing space, and 0 gives "".
    */
   public static String formatDuration(int minutes) {
      StringBuilder sb = new StringBuilder();
      int hours = minutes / 60;
      minutes %= 60;

      try {
         if (hours != 0) {
            sb.append(hours);
            sb.append(HOURS_SUFFIX);
         }

         if (minutes != 0) {
            if (sb.length() > 0) {
               sb.append(" ");
            }

            sb.append(minutes);
            sb.append(MINUTES_SUFFIX);
         }
      } catch (IllegalArgumentException e) {
         Logger.error(e);
      }

      return sb.toString();
   }

   /**
    * Zero minutes makes formatDuration return "", which is replaced by "0" + MINUTES_SUFFIX.
    */
   public static String formatDurationOrZero(int minutes) {
      String result = formatDuration(minutes);
      if (TextUtils.isEmpty(result)) {
         StringBuilder sb = new StringBuilder();
         sb.append("0");
         sb.append(MINUTES_SUFFIX);
         result = sb.toString();
      }

      return result;
   }

   /**
    * Same as formatDurationOrZero, but the zero case uses the hour unit, so 0 gives "0" +
    * HOURS_SUFFIX.
    */
   public static String formatDurationOrZeroHours(int minutes) {
      String result = formatDuration(minutes);
      if (TextUtils.isEmpty(result)) {
         StringBuilder sb = new StringBuilder();
         sb.append("0");
         sb.append(HOURS_SUFFIX);
         result = sb.toString();
      }

      return result;
   }

   public static DateTimeFormatter DOT_DATE_WEEKDAY = DateTimeFormat.forPattern("yyyy.MM.dd(EEE)");
   public static DateTimeFormatter DOT_DATE_WEEKDAY_MINUTE = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm");
   public static DateTimeFormatter HOUR_MINUTE = DateTimeFormat.forPattern("HH:mm");
   /**
    * These four stay null until initFormatters builds them. Each contains the literal "|||", which
    * formatWithWeekdayName replaces with a weekday name.
    */
   public static DateTimeFormatter LOCALIZED_FULL_DATE;
   public static DateTimeFormatter LOCALIZED_FULL_DATE_TIME;
   public static DateTimeFormatter LOCALIZED_MONTH_DAY;
   public static DateTimeFormatter LOCALIZED_MONTH_DAY_TIME;
   public static DateTimeFormatter MONTH = DateTimeFormat.forPattern("MM");
   public static DateTimeFormatter MONTH_ABBR = DateTimeFormat.forPattern("MMM");
   public static DateTimeFormatter MONTH_ABBR_DAY = DateTimeFormat.forPattern("MMM dd");
   public static DateTimeFormatter MONTH_DAY = DateTimeFormat.forPattern("MM.dd");
   public static DateTimeFormatter MONTH_DAY_TIME = DateTimeFormat.forPattern("MM.dd HH:mm");
   public static DateTimeFormatter MONTH_DAY_WEEKDAY = DateTimeFormat.forPattern("MM.dd(EEE)");
   public static DateTimeFormatter MONTH_DAY_WEEKDAY_TIME = DateTimeFormat.forPattern("MM.dd(EEE) HH:mm");
   public static DateTimeFormatter PAREN_MONTH_DAY_TIME = DateTimeFormat.forPattern("(MM.dd)HH:mm");
   public static DateTimeFormatter SHORT_DOT_DATE = DateTimeFormat.forPattern("yy.MM.dd");
   /**
    * Used only by formatDurationShort and empty until initFormatters loads the short minute unit
    * string.
    */
   public static String SHORT_MINUTES_SUFFIX = "";
   public static DateTimeFormatter SLASH_MONTH_DAY = DateTimeFormat.forPattern("MM/dd");
   public static DateTimeFormatter TIME_OF_DAY = DateTimeFormat.forPattern("HH:mm");
   public static DateTimeFormatter WEEKDAY = DateTimeFormat.forPattern("EEE");
   /**
    * parseDate compares formatters by reference against this field, so only this exact instance
    * gets the week-53 fallback; a derived copy such as one made by withZone does not.
    */
   public static DateTimeFormatter WEEK_YEAR = DateTimeFormat.forPattern("yyyyww");

   /**
    * ISO_DATE is already set by its field initializer, so in practice the LOCALIZED_MONTH_DAY
    * check decides. Once initFormatters has set it, later calls do nothing.
    */
   public static void ensureInitialized(Context context) {
      if (ISO_DATE == null || LOCALIZED_MONTH_DAY == null) {
         initFormatters(context);
      }

   }

   /**
    * Reads the hour-of-day and minute-of-hour of a clock time as an amount. For example 01:30
    * gives "1" + hour unit + " 30" + minute unit, 02:00 gives "2" + hour unit + " " with a
    * trailing space, 00:00 gives "", and null gives the time_none string.
    */
   public static String formatHourMinute(Context ctx, DateTime dt) {
      if (dt == null) {
         return ctx.getString(R.string.time_none);
      } else {
         StringBuilder sb = new StringBuilder();

         try {
            if (dt.getHourOfDay() != 0) {
               sb.append(dt.getHourOfDay());
               sb.append(ctx.getString(R.string.unit_hour));
               sb.append(" ");
            }

            if (dt.getMinuteOfHour() != 0) {
               sb.append(dt.getMinuteOfHour());
               sb.append(ctx.getString(R.string.unit_minute));
            }
         } catch (IllegalArgumentException e) {
            Logger.error(e);
         }

         return sb.toString();
      }
   }

   public static String formatHourMinuteDefault(DateTime time) {
      return formatHourMinute(IOApp.getLocalizedContext(), time);
   }

   /**
    * Compares year, month and day as each value sees them in its own zone, so two instants in
    * different zones are matched by their local dates. A null argument gives false.
    */
   public static boolean isSameDay(DateTime first, DateTime second) {
      boolean same;
      if (first != null && second != null && first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear() && first.getDayOfMonth() == second.getDayOfMonth()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * Parses both strings with ISO_DATE_TIME directly, not through parseDate, so they are read in
    * the device default zone. Empty or malformed input gives false.
    */
   public static boolean isSameDayParsed(String first, String second) {
      if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
         boolean same;
         try {
            same = isSameDay(ISO_DATE_TIME.parseDateTime(first), ISO_DATE_TIME.parseDateTime(second));
         } catch (IllegalArgumentException e) {
            Logger.error(e);
            return false;
         }

         return same;
      } else {
         return false;
      }
   }

   public static boolean isSameYear(DateTime first, DateTime second) {
      boolean same;
      if (first != null && second != null && first.getYear() == second.getYear()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * There are no null or empty checks here, and parse exceptions from the formatter reach the
    * caller.
    */
   public static boolean isSameYearParsed(String first, String second, DateTimeFormatter formatter) {
      boolean same;
      if (formatter.parseDateTime(first).getYear() == formatter.parseDateTime(second).getYear()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static boolean isSameMonth(DateTime first, DateTime second) {
      boolean same;
      if (first != null && second != null && first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static boolean isSameWeekOfYear(DateTime first, DateTime second) {
      boolean same;
      // Compares week-year with week-of-weekyear, so dates near New Year are matched by their
      // week-year and week number.
      if (first != null && second != null && first.getWeekyear() == second.getWeekyear() && first.getWeekOfWeekyear() == second.getWeekOfWeekyear()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * Compares only hour and minute, ignoring date and seconds; both arguments must be non-null.
    */
   public static boolean isSameHourMinute(DateTime first, DateTime second) {
      boolean same;
      if (first.getHourOfDay() == second.getHourOfDay() && first.getMinuteOfHour() == second.getMinuteOfHour()) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * True when the time is after midnight of AppUtils.startOfWeek of the server-corrected now, and
    * before the device clock's current instant (isBeforeNow does not apply the server offset). A
    * null argument throws IllegalArgumentException.
    */
   public static boolean isPastToday(DateTime time) {
      if (time != null) {
         return time.isAfter(AppUtils.startOfWeek(ServerTimeSync.getNow()).withTime(0, 0, 0, 0)) && time.isBeforeNow();
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Uses the server-corrected now in the user zone; a null time gives false through isSameDay.
    */
   public static boolean isToday(DateTime time) {
      boolean today;
      if (isSameDay(ServerTimeSync.getNow(), time)) {
         today = true;
      } else {
         today = false;
      }

      return today;
   }

   /**
    * Monday is index 0 and Sunday index 6, matching Joda's dayOfWeek value minus one.
    */
   public static String[] WEEKDAY_NAMES;

   /**
    * Loads the seven weekday names and the three unit suffixes from resources, assigns the pattern
    * formatters again with the same patterns as their fields, and builds the four "|||" formatters
    * with the IOApp locale.
    */
   public static void initFormatters(Context context) {
      Locale locale = IOApp.getLocale();
      StringBuilder sb = new StringBuilder();
      sb.append("LoadDateTimeFormatter ");
      sb.append(locale.toString());
      sb.append(" / ");
      sb.append(locale.equals(Locale.US));
      Logger.debug("####", sb.toString());
      sb = new StringBuilder();
      sb.append("##Locale  : \n");
      sb.append(locale.toString());
      Logger.debug("####", sb.toString());
      // ISO_DATE and LOCALIZED_MONTH_DAY both end up non-null, which is what ensureInitialized
      // checks.
      ISO_DATE = DateTimeFormat.forPattern("yyyy-MM-dd");
      YEAR_MONTH = DateTimeFormat.forPattern("yyyy-MM");
      HOUR_MINUTE = DateTimeFormat.forPattern("HH:mm");
      ISO_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
      DOT_DATE = DateTimeFormat.forPattern("yyyy.MM.dd");
      SHORT_DOT_DATE = DateTimeFormat.forPattern("yy.MM.dd");
      DOT_DATE_TIME = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm:ss");
      HOUR_MINUTE_SECOND = DateTimeFormat.forPattern("HH:mm:ss");
      TIME_OF_DAY = DateTimeFormat.forPattern("HH:mm");
      DOT_DATE_MINUTE = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm");
      MONTH_DAY_TIME = DateTimeFormat.forPattern("MM.dd HH:mm");
      MONTH_DAY = DateTimeFormat.forPattern("MM.dd");
      YEAR_MONTH_DOT = DateTimeFormat.forPattern("yyyy.MM");
      WEEKDAY_NAMES = new String[]{context.getString(R.string.monday), context.getString(R.string.tuesday), context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday), context.getString(R.string.saturday), context.getString(R.string.sunday)};
      HOURS_SUFFIX = context.getString(R.string.unit_hour);
      MINUTES_SUFFIX = context.getString(R.string.unit_minute);
      SHORT_MINUTES_SUFFIX = context.getString(R.string.unit_minute_short);
      // "|||" marks where formatWithWeekdayName puts the weekday name
      LOCALIZED_MONTH_DAY = (new DateTimeFormatterBuilder()).appendMonthOfYear(2).appendLiteral(".").appendDayOfMonth(2).appendLiteral("(|||)").toFormatter().withLocale(locale);
      // appendHourOfDay prints hours 0 to 23, so midnight shows as 00.
      LOCALIZED_MONTH_DAY_TIME = (new DateTimeFormatterBuilder()).appendMonthOfYear(2).appendLiteral(".").appendDayOfMonth(2).appendLiteral("(|||)").appendLiteral(" ").appendHourOfDay(2).appendLiteral(":").appendMinuteOfHour(2).toFormatter().withLocale(locale);
      // Only this one puts a space before "(|||)", giving the shape "yyyy.MM.dd (name)";
      // appendYear(4, 4) prints the year with four digits.
      LOCALIZED_FULL_DATE = (new DateTimeFormatterBuilder()).appendYear(4, 4).appendLiteral(".").appendMonthOfYear(2).appendLiteral(".").appendDayOfMonth(2).appendLiteral(" (|||)").toFormatter().withLocale(locale);
      LOCALIZED_FULL_DATE_TIME = (new DateTimeFormatterBuilder()).appendYear(4, 4).appendLiteral(".").appendMonthOfYear(2).appendLiteral(".").appendDayOfMonth(2).appendLiteral("(|||)").appendLiteral(" ").appendHourOfDay(2).appendLiteral(":").appendMinuteOfHour(2).toFormatter().withLocale(locale);
   }

   /**
    * Midnight of the server-corrected current day in the user's zone.
    */
   public static DateTime getTodayStart() {
      return ServerTimeSync.getNow().withTime(0, 0, 0, 0);
   }

   /**
    * Reads "HH:mm" text such as "08:45", which becomes "8" + hour unit + " 45" + minute unit.
    * Empty or malformed text leaves d null, so the time_none string is returned.
    */
   public static String formatTimeString(Context ctx, String time) {
      DateTime d = null;
      if (!TextUtils.isEmpty(time)) {
         try {
            d = TIME_OF_DAY.parseDateTime(time);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
         }
      }

      return formatHourMinute(ctx, d);
   }

   /**
    * Text that parseDate cannot read becomes null, and formatWithWeekdayName turns null into "".
    */
   public static String formatLocalizedDateTime(String dateString, DateTimeFormatter formater) {
      String result = "";
      if (!TextUtils.isEmpty(dateString)) {
         try {
            result = formatWithWeekdayName(parseDate(dateString, ISO_DATE_TIME), formater);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
            result = "";
         }
      }

      return result;
   }

   /**
    * Same flow as formatLocalizedDateTime, but the input has no seconds ("yyyy-MM-dd HH:mm").
    */
   public static String formatLocalizedDateMinute(String dateString, DateTimeFormatter formater) {
      String result = "";
      if (!TextUtils.isEmpty(dateString)) {
         try {
            result = formatWithWeekdayName(parseDate(dateString, DATE_MINUTE), formater);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
         }
      }

      return result;
   }

   /**
    * Same flow for date-only input ("yyyy-MM-dd").
    */
   public static String formatLocalizedDate(String dateString, DateTimeFormatter formater) {
      String result = "";
      if (!TextUtils.isEmpty(dateString)) {
         try {
            result = formatWithWeekdayName(parseDate(dateString, ISO_DATE), formater);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
            result = "";
         }
      }

      return result;
   }

   /**
    * Prints with the given formatter and then swaps "|||" for the localized name; a formatter
    * without the marker prints unchanged. WEEKDAY_NAMES must already be loaded by initFormatters.
    */
   public static String formatWithWeekdayName(DateTime dateTime, DateTimeFormatter formater) {
      String result = "";
      if (dateTime != null) {
         // Joda weeks start on Monday = 1
         int weekdayIndex = dateTime.get(DateTimeFieldType.dayOfWeek()) - 1;

         try {
            result = formater.print(dateTime).replace("|||", WEEKDAY_NAMES[weekdayIndex]);
         } catch (IllegalArgumentException e) {
            Logger.error(e);
            result = "";
         }
      }

      return result;
   }

   /**
    * Takes a zero-based month, as Calendar does (0 is January, 11 is December); anything else
    * gives "". The name uses SimpleDateFormat's default locale.
    */
   public static String monthAbbreviation(int month) {
      String result;
      if (month >= 0 && month < 12) {
         String name;
         try {
            Calendar calendar = Calendar.getInstance();
            // The day is set to 1 first, so that on the 31st, choosing a 30-day month does not
            // roll over into the next month when the lenient Calendar recomputes.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Field 2 is Calendar.MONTH.
            calendar.set(2, month);
            SimpleDateFormat format = new SimpleDateFormat("MMM");
            name = format.format(calendar.getTime());
         } catch (RuntimeException e) {
            e.printStackTrace();
            name = "";
         }

         result = name;
      } else {
         result = "";
      }

      return result;
   }

   /**
    * A time in any year before 1970 moves to 1 January 1970 and keeps its time of day; years from
    * 1970 on are returned unchanged.
    */
   public static DateTime clampToEpoch(DateTime time) {
      return time.getYear() < EPOCH.getYear() ? time.withDate(EPOCH.getYear(), EPOCH.getMonthOfYear(), EPOCH.getDayOfMonth()) : time;
   }

   /**
    * Returns ceil((days in month + offset − 7) / 7) + 1, with offset taken from AppUtils for the
    * month's first day. With offset 0 and 31 days this is ceil(24/7) + 1 = 5; with offset 6 and 31
    * days it is ceil(30/7) + 1 = 6.
    */
   public static int weekOfMonth(DateTime time) {
      int firstDayOffset = AppUtils.getFirstDayOffset(time.withDayOfMonth(1));
      float lastDay = (float) lastDayOfMonth(time).getDayOfMonth();
      float offset = (float) (firstDayOffset - 7);
      return (int) Math.ceil((lastDay + offset) / 7.0F) + 1;
   }

   /**
    * Moves into the next month, takes its first day and steps back one day, which handles 28- to
    * 31-day months and keeps the time of day.
    */
   public static DateTime lastDayOfMonth(DateTime time) {
      return time.plusMonths(1).withDayOfMonth(1).minusDays(1);
   }

   /**
    * Same pattern as formatHoursDecimal: 1234.56 prints as "1,234.6" with comma grouping, and the
    * separators follow the default locale.
    */
   public static String formatDecimal(float value) {
      String result;
      try {
         result = (new DecimalFormat("###,##0.#")).format((double) value);
      } catch (NumberFormatException e) {
         Logger.error(e);
         result = String.valueOf(value);
      }

      return result;
   }

   /**
    * The weekday of a date written in the given layout, as its full name (e.g. "Monday").
    */
   public static String changeWeekOfDayLongText(String text, DateTimeFormatter formatter) {
      // The text is read in the formatter's zone, or the default zone if it has none, and parse
      // errors reach the caller.
      return formatter.parseDateTime(text).toString(DateTimeFormat.forPattern("EEEE"));
   }
}
