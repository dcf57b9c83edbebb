package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.c0_2
import androidx.compose.ui.Alignment
import eu.wewox.lazytable.LazyTableState
import kotlinx.coroutines.CoroutineScope
import app.util.isSameDay
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelUiState
import unnamed.ShopLogger

/**
 * Scrolls the table to the selected date and user cell when that cell lies outside the visible
 * area.
 */
internal class ScheduleExcelContentExcelContentClosure1x1x1x1(
    private val lazyTableState: LazyTableState,
    private val cellWidthPx: Float,
    private val dateCellHeightPx: Float,
    private val dateList: List<DateTime>,
    private val uiState: ScheduleExcelUiState,
    private val onScrollDone: () -> Unit,
    private val widthDelegate: c0_2,
    private val heightDelegate: c0_2,
    private val selectedDate: DateTime,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing to do until the table has a layout state.
        val state = lazyTableState.f().f() ?: return

        ShopLogger.instance.logDebugMessage("size width : ${getExcelWidth(widthDelegate) - cellWidthPx}, height : ${getExcelHeight(heightDelegate) - dateCellHeightPx}")

        ShopLogger.instance.logDebugMessage("before x : ${state.c()}, y : ${state.d()}")

        // Visible extent excludes the header column and row, e.g. 1080 px wide minus a 200 px
        // header cell leaves 880 px.
        val scrollWidth: Float = getExcelWidth(widthDelegate) - cellWidthPx
        val scrollHeight: Float = getExcelHeight(heightDelegate) - dateCellHeightPx

        val beforeX: Float = state.c()
        val beforeY: Float = state.d()
        val afterX: Float = state.c() + scrollWidth
        val afterY: Float = state.d() + scrollHeight

        // Index 0 is the header column, so data columns start at 1; a date not in the list gives
        // 0.
        val col: Int = 1 + dateList.indexOfFirst { isSameDay(selectedDate, it) }
        // Row 0 is the date header, so user rows are shifted by one.
        val row: Int = 1 + uiState.selectedUserIndex

        val cellBounds = lazyTableState.h()
            .a(
                col,
                row,
                1,
                1,
                Alignment.o(),
                state.c(),
                state.d()
            )


        val cellLeft = cellBounds.o()
        val cellTop = cellBounds.p()

        // 선택한 셀이 보이는 영역 밖이면 해당 셀로 스크롤
        if ((scrollHeight < 0) || (cellLeft < beforeX || afterX < cellLeft || cellTop < beforeY || afterY < cellTop)
        ) {
            lazyTableState.b(
                col,
                row,
                alignment = Alignment.o()
            )
            // Called only after a scroll is requested, never when the cell is already visible.
            onScrollDone()
        }
    }
}
