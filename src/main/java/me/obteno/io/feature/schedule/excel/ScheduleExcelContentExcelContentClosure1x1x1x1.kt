/*
 * Scrolls the schedule table to the selected date and user when that cell lies outside the visible
 * region. It reads the table's current translation and computes the visible width and height, less
 * one cell width and the date row height. It then finds the target cell's offset and animates to
 * it. onScrollDone is called only after a scroll was started and the suspending animation has
 * returned.
 */
package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import eu.wewox.lazytable.LazyTableState
import kotlinx.coroutines.CoroutineScope
import app.util.isSameDay
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelUiState
import unnamed.ShopLogger

internal class ScheduleExcelContentExcelContentClosure1x1x1x1(
    private val lazyTableState: LazyTableState,
    private val cellWidthPx: Float,
    private val dateCellHeightPx: Float,
    private val dateList: List<DateTime>,
    private val uiState: ScheduleExcelUiState,
    private val onScrollDone: () -> Unit,
    private val widthDelegate: MutableFloatState,
    private val heightDelegate: MutableFloatState,
    private val selectedDate: DateTime,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Returns without scrolling or logging while the table has no translation yet.
        val state = lazyTableState.minaBoxState.translate ?: return

        ShopLogger.instance.logDebugMessage("size width : ${getExcelWidth(widthDelegate) - cellWidthPx}, height : ${getExcelHeight(heightDelegate) - dateCellHeightPx}")

        ShopLogger.instance.logDebugMessage("before x : ${state.x}, y : ${state.y}")

        val scrollWidth: Float = getExcelWidth(widthDelegate) - cellWidthPx
        val scrollHeight: Float = getExcelHeight(heightDelegate) - dateCellHeightPx

        val beforeX: Float = state.x
        val beforeY: Float = state.y
        val afterX: Float = state.x + scrollWidth
        val afterY: Float = state.y + scrollHeight

        // Both indices are shifted by 1 past the leading column and row. If selectedDate is not in
        // dateList, indexOfFirst gives -1, so col becomes 0.
        val col: Int = 1 + dateList.indexOfFirst { selectedDate.isSameDay(it) }
        val row: Int = 1 + uiState.selectedUserIndex

        val cellBounds = lazyTableState.positionProvider
            .getCellOffset(
                col,
                row,
                1,
                1,
                Alignment.TopStart,
                state.x,
                state.y
            )


        val cellLeft = cellBounds.x
        val cellTop = cellBounds.y

        // 선택한 셀이 보이는 영역 밖이면 해당 셀로 스크롤
        if ((scrollHeight < 0) || (cellLeft < beforeX || afterX < cellLeft || cellTop < beforeY || afterY < cellTop)
        ) {
            lazyTableState.animateToCell(
                col,
                row,
                alignment = Alignment.TopStart
            )
            onScrollDone()
        }
    }
}
