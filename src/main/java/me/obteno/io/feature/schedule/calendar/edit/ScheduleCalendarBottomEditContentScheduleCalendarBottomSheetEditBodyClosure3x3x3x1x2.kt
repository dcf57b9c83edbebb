/*
 * Suspend function object that only calls m on the captured bottom sheet state and ignores the
 * coroutine scope it receives.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleCalendarBottomEditContentScheduleCalendarBottomSheetEditBodyClosure3x3x3x1x2(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.m()
    }
}
