/*
 * Composes one row of an indexed lazy list of change histories. It looks up the entry by index,
 * chooses the row's timeline position and accent color, and passes the processed time in HHmm
 * format and the history type's label to historyItem. The row body is a HistoryItemContent built
 * from the same entry plus the avatar callback, UI state and popup state.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.HistoryPosition
import me.obteno.design_system.historyItem
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.history.FeatureHistory
import me.obteno.io.shared.history.FeatureType
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette
import schedule.ui.ScheduleChangeHistoryUiState

class ScheduleChangeHistoryScreenScheduleChangeHistoryScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x14x13x12x10x3(
    private val items: List<ChangeHistory>,
    private val histories: List<ChangeHistory>?,
    private val lastOfMap: Boolean,
    private val onClickAvatar: (user: User) -> Unit,
    private val uiState: State<ScheduleChangeHistoryUiState>,
    private val showAbnormalPopup: MutableState<FeatureHistory.AttendanceRecord?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val history = items[index]

        // Position is checked against the last index of histories, not of items, and histories
        // must be non-null. With three histories and lastOfMap true, index 2 gives LAST; every
        // other case gives MIDDLE.
        val position = when(index) {
            histories!!.lastIndex -> {
                if(lastOfMap) HistoryPosition.LAST else HistoryPosition.MIDDLE
            }
            else -> HistoryPosition.MIDDLE
        }
        val featureType = history.historyType.featureType
        // The when has no else and covers each FeatureType, so a new feature type needs its own
        // color branch here.
        val containerColor = when (featureType) {
            FeatureType.SCHEDULE -> ColorPalette.scheduleAccent()
            FeatureType.ATTENDANCE_RECORD -> ColorPalette.attendanceAccent()
        }
        val time = formatByType(history.processedAt, DateTimePrintFormat.HHmm)
        val label = history.historyType.label
        // The row's content gets a fresh HistoryItemContent on every recomposition, because it is
        // not wrapped in remember.
        historyItem(
            containerColor = containerColor,
            time = time,
            label = label,
            textColor = ColorPalette.timeColor(),
            position = position,
            content = HistoryItemContent(history, onClickAvatar, uiState, showAbnormalPopup),
            contentSpacing = 20.dp
        )
    }
}
