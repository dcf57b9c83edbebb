package me.obteno.io.feature.schedule.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.DesignSystemComponents
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.shared.history.ChangeHistory
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * The change history of [user]'s day [date]: loaded once for that user and day, grouped by the day
 * each change was processed. [showSchedule] false leaves the schedule changes out and lists only the
 * attendance record changes. Tapping the processor of a change passes that user to
 * [onClickShowUserAttendance]; the back icon calls [onBackClick].
 */
@Composable
fun ScheduleChangeHistoryScreen(
    viewModel: ScheduleChangeHistoryViewModel,
    user: User,
    date: DateTime,
    showSchedule: Boolean,
    onClickShowUserAttendance: (User) -> Unit,
    onBackClick: () -> Unit,
) {
    LaunchedEffect(user.userId, date) {
        viewModel.loadHistory(user, date)
    }
    val uiState by viewModel.uiState.collectAsState()
    val groups = uiState.groupHistoriesByDate(showSchedule, true)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.change_history),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, onBackClick)
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            if (uiState.isEmptyView(showSchedule, true)) {
                item(content = ScheduleChangeHistoryComposables.emptyStateContent)
            }
            groups.forEach { (day, histories) ->
                item {
                    IOText(
                        text = day,
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 10.dp),
                        fontSize = 14.sp,
                        typeface = IOTypeface.SEMI_BOLD,
                    )
                }
                items(histories) { history ->
                    ChangeHistoryItem(history, onClickShowUserAttendance)
                }
            }
            item(content = ScheduleChangeHistoryComposables.paddedItemContent)
        }
    }
}

/**
 * One change: who processed it (a tap passes the user on), what changed, when it was requested
 * and processed and the reason given.
 */
@Composable
private fun ChangeHistoryItem(
    history: ChangeHistory,
    onClickUser: (User) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
    ) {
        history.processor?.let { processor ->
            IOText(
                text = processor.userName.orEmpty(),
                modifier = Modifier.clickable { onClickUser(processor) },
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        IOText(
            text = history.historyType.label,
            fontSize = 15.sp,
        )
        history.requestedDateTime?.let {
            IOText(
                text = it.toString("yyyy-MM-dd HH:mm"),
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
        history.requestedReason?.takeIf { it.isNotEmpty() }?.let {
            IOText(
                text = it,
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
            )
        }
        IOText(
            text = history.processedAt.toString("HH:mm"),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
        )
    }
}
