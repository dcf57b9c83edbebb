/*
 * Renders the body of one change-history entry as a composable: an optional processor profile row,
 * then either a schedule detail or an attendance detail, then fixed bottom spacing. A click on the
 * processor's avatar goes through HistoryItemAction. The attendance detail receives an
 * AttendanceDetailAction tied to the shared showAbnormalPopup state. uiState supplies the current
 * user to both detail bodies.
 */
package me.obteno.io.feature.schedule.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import config.ServerConfig
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.history.FeatureHistory
import me.obteno.io.shared.user.User
import app.graphics.palette.ColorPalette
import schedule.ui.ScheduleChangeHistoryUiState

class HistoryItemContent(
    private val history: ChangeHistory,
    private val onClickAvatar: (user: User) -> Unit,
    private val uiState: State<ScheduleChangeHistoryUiState>,
    private val showAbnormalPopup: MutableState<FeatureHistory.AttendanceRecord?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without a processor, neither the profile row nor its 10dp spacer is drawn.
        history.processor?.let {
            ProfileSecond(
                type = it.userRoleType,
                imageUrl = it.userRegImg?.let { ServerConfig.imageBaseUrl() + it },
                name = it.userName.orEmpty(),
                badge = it.groupInfo?.groupName.orEmpty(),
                badgeColor = ColorPalette.cardColor(),
                height = 12.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
                displayType = DisplayType.NORMAL,
                onClick = remember(onClickAvatar, it) { HistoryItemAction(onClickAvatar, it) }
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        history.schHistoryDetail?.let {
            showHistoryBodySchedule(
                detail = it,
                user = uiState.value.user,
                requestedAt = history.requestedDateTime,
                reason = history.requestedReason
            )
        } ?: history.attHistoryDetail?.let {
            showHistoryBodyAttendance(
                changeType = history.historyType.changeType,
                detail = it,
                user = uiState.value.user,
                requestedAt = history.requestedDateTime,
                reason = history.requestedReason,
                showPopupAction = remember(it) { AttendanceDetailAction(it, showAbnormalPopup) }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}
