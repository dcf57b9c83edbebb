/*
 * Suspend function object that jumps a pager to one fixed page index without animation, ignoring
 * the coroutine scope it receives.
 */
package me.obteno.design_system.modal

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class IOMultiCalendarModalScrollToPage(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(index)
    }
}
