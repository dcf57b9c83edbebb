package me.obteno.io.feature.schedule.calendar

import androidx.compose.runtime.staticCompositionLocalOf
import app.util.ServerClock
import org.joda.time.DateTime

/**
 * The day the calendar's cells count as today (the screen view model's today, provided by the
 * calendar route); by default the server clock's.
 */
val LocalToday = staticCompositionLocalOf<DateTime> { ServerClock.now() }
