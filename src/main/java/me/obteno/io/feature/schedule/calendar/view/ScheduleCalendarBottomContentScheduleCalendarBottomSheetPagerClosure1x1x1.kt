/*
 * Coroutine body that moves the pager to initialPage with no animation. It ignores the
 * CoroutineScope argument it receives.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class ScheduleCalendarBottomContentScheduleCalendarBottomSheetPagerClosure1x1x1(
    private val pagerState: PagerState,
    private val initialPage: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(initialPage)
    }
}
