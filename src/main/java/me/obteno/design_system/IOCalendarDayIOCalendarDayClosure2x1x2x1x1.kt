package me.obteno.design_system

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class IOCalendarDayIOCalendarDayClosure2x1x2x1x1(private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {
    // Animates to the page after the current one
    override suspend fun invoke(scope: CoroutineScope) {
        // The pager decides how to treat a request past its last page.
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
