package app.log;

import com.sendbird.android.internal.log.InternalLogLevel;

import org.jetbrains.annotations.NotNull;

/**
 * A custom log writer.
 */
public interface LogWriter {
    /**
     * Writes a log message.
     *
     * @param internalLogLevel The internal log level.
     * @param tag              The log tag.
     * @param message          The log message.
     */
    int write(@NotNull InternalLogLevel internalLogLevel, @NotNull String tag, @NotNull String message);
}
