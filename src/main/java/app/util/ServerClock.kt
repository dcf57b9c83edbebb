package app.util

import android.util.Log
import me.obteno.core.config.user.UserConfig
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ServerClock {
    fun addYearsAndDays(
        baseDate: DateTime = now(),
        years: Int = 0,
        days: Int = 0
    ): DateTime {
        // Years are added before days, which matters around Feb 29.
        return baseDate
            .plusYears(years)
            .plusDays(days)
    }

    // Current time in the user's time zone, shifted by the gap to the server clock
    fun now(): DateTime {
        val userTimeZone: DateTimeZone = UserConfig.timeZone
        val now: DateTime = DateTime.now(userTimeZone)
        // The stored gap is added to the current device millis, and the zone stays the user's.
        return DateTime
            .now(userTimeZone)
            .withMillis(now.millis + timeGapMillis)
    }

    private var timeGapMillis = 0L

    /**
     * The gap is the server time minus the device time, in milliseconds; it replaces any earlier
     * value rather than accumulating.
     */
    fun setServerTimeGap(gapMillis: Long) {
        Log.i("IODateTime", "serverTimeGap set : $gapMillis")
        timeGapMillis = gapMillis
        DateTime.now()
    }

    companion object {
        val instance = ServerClock()

        /** The shared clock's [now], for callers that read the time without the instance. */
        fun now(): DateTime = instance.now()
    }
}
