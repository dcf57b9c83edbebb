package me.obteno.io.feature.schedule.calendar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback that animates scrollState by distanceBy when the state is SCROLL_ANIMATION or
 * SCROLL, and makes no scroll for any other state. The scope argument is unused.
 */
class ScheduleCalendarContentCalendarBodyClosure3x1x1(
    private val calendarScrollState: ScheduleCalendarScrollState,
    private val scrollState: ScrollState,
    private val distanceBy: Float,
    private val onScrollDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (calendarScrollState) {
            ScheduleCalendarScrollState.SCROLL_ANIMATION -> {
                scrollState.animateScrollBy(value = distanceBy)
            }

            ScheduleCalendarScrollState.SCROLL -> {
                scrollState.animateScrollBy(value = distanceBy)
            }

            else -> {}
        }
        // This runs after the animation finishes, and also for non-scrolling states. A cancelled
        // animation throws before reaching this call.
        onScrollDone()
    }
}
