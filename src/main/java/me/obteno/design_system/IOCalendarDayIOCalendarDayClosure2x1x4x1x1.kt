package me.obteno.design_system

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class IOCalendarDayIOCalendarDayClosure2x1x4x1x1(
    private val pagerState: PagerState,
    private val initialPage: Int,
    private val distanceFromInitDate: Int
) : suspend (CoroutineScope) -> Unit {
    // Jumps without animation to the page of the selected date
    override suspend fun invoke(scope: CoroutineScope) {
        // The target page is initialPage plus distanceFromInitDate, so a distance of zero lands
        // back on initialPage.
        pagerState.scrollToPage(initialPage + distanceFromInitDate)
    }
}
