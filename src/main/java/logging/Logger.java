package logging;

import android.util.Log;

/**
 * App log: every call writes to logcat under a tag while logging is enabled (debug builds turn it
 * on), and does nothing otherwise. A call without a tag uses TAG.
 */
public final class Logger {

    public static final String TAG = "IOApp";

    /**
     * Set from the debug flag when the app starts.
     */
    public static boolean enabled = false;

    private Logger() {
    }

    private static void write(int priority, String tag, String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        String text = message == null ? "null" : message;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    public static void verbose(String message) {
        write(Log.VERBOSE, TAG, message, null);
    }

    public static void verbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void verbose(Throwable throwable) {
        write(Log.VERBOSE, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void trace(String message) {
        write(Log.VERBOSE, TAG, message, null);
    }

    public static void trace(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void trace(Throwable throwable) {
        write(Log.VERBOSE, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logVerbose(String message) {
        write(Log.VERBOSE, TAG, message, null);
    }

    public static void logVerbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void logVerbose(Throwable throwable) {
        write(Log.VERBOSE, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void debug(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void d(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void d(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void log(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void log(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logDebug(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logDebugMessage(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void logDebugMessage(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebugMessage(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logTaggedDebug(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void logTaggedDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logTaggedDebug(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void debugWithTag(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void debugWithTag(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debugWithTag(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logMessage(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void logMessage(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logMessage(Throwable throwable) {
        write(Log.DEBUG, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void i(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void i(Throwable throwable) {
        write(Log.INFO, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void info(Throwable throwable) {
        write(Log.INFO, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logInfo(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void logInfo(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logInfo(Throwable throwable) {
        write(Log.INFO, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logTagged(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void logTagged(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logTagged(Throwable throwable) {
        write(Log.INFO, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logWithTag(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void logWithTag(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logWithTag(Throwable throwable) {
        write(Log.INFO, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void warn(String message) {
        write(Log.WARN, TAG, message, null);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(Throwable throwable) {
        write(Log.WARN, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void w(String message) {
        write(Log.WARN, TAG, message, null);
    }

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void w(Throwable throwable) {
        write(Log.WARN, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void error(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(Throwable throwable) {
        write(Log.ERROR, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void e(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void e(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void e(Throwable throwable) {
        write(Log.ERROR, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logError(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logError(Throwable throwable) {
        write(Log.ERROR, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void exception(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void exception(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void exception(Throwable throwable) {
        write(Log.ERROR, TAG, throwable == null ? null : throwable.toString(), throwable);
    }

    public static void logException(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void logException(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logException(Throwable throwable) {
        write(Log.ERROR, TAG, throwable == null ? null : throwable.toString(), throwable);
    }
}
