package me.obteno.io.feature.schedule.excel.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.schedule.excel.ExcelCell

// Scrolls the pager to the page of the selected cell, if that cell is in the list
@OptIn(ExperimentalFoundationApi::class)
internal class ScheduleExcelBottomContentScheduleExcelBottomSheetPagerClosure1x1x1(
    private val cells: List<ExcelCell>,
    private val selectedCell: ExcelCell,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // indexOf uses equals and returns the first match, so with duplicate cells the pager lands
        // on the earliest one. An empty list or a missing cell gives -1.
        val pageIndex = cells.indexOf(selectedCell)
        // Skipping -1 keeps the pager where it is instead of asking for an invalid page.
        if (pageIndex >= 0) {
            pagerState.animateScrollToPage(pageIndex)
        }
    }
}
