/*
 * Scrolls the month pager back one page with animation when invoked; the scope argument is unused.
 */
package me.obteno.design_system

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class IOCalendarMonthIOCalendarMonthClosure2x1x1x1x1(private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {
    // Animates to the page before the current one
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
