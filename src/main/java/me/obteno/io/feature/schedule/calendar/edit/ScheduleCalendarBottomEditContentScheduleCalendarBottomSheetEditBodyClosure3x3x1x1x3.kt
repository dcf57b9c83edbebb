/*
 * Suspend function object that scrolls a vertical scroll state back to 0, then calls m on the
 * bottom sheet state; scrollTo suspends, so the reset finishes first.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleCalendarBottomEditContentScheduleCalendarBottomSheetEditBodyClosure3x3x1x1x3(
    private val templateVerticalScrollState: ScrollState,
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        templateVerticalScrollState.scrollTo(0)
        bottomSheetState.m()
    }
}
