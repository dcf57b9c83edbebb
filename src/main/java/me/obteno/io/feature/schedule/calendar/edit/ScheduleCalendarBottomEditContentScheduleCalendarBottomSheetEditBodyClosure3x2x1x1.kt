/*
 * Suspend function object that jumps a pager straight to a fixed page index, without animation,
 * ignoring the given scope.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScheduleCalendarBottomEditContentScheduleCalendarBottomSheetEditBodyClosure3x2x1x1(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(index)
    }
}
