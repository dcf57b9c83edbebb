package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.compose.AttendanceItem
import me.obteno.io.architecture.staff.home.compose.card.StaffCardBase
import me.obteno.io.cps.R
import me.obteno.io.shared.attendance.UserState
import theme.ThemeColors

/**
 * The home attendance card: the user's state of the day (its workplace opens the workplace, the
 * state line its actions), the day's time line (a tap opens the attendance), the attendance button
 * and the memo button. When the attendance has not been checked the card asks for it; when the
 * tasks failed to load it offers the reload and the refresh of the task card.
 */
@Composable
fun AttendanceCard(
    userState: UserState,
    attendanceList: List<AttendanceItem>,
    attendanceNotChecked: Boolean,
    openWorkplace: () -> Unit,
    openAttendance: () -> Unit,
    taskFailed: StaffViewModel.LoadStatus,
    refresh: () -> Unit,
    reload: () -> Unit,
    clockIn: () -> Unit,
    onStatusAction: () -> Unit,
    onAction: () -> Unit,
) {
    StaffCardBase(modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(20.dp)) {
            IOText(
                text = stringResource(R.string.home_attendance_title),
                fontSize = 17.sp,
                typeface = IOTypeface.BOLD,
            )
            Spacer(modifier = Modifier.height(8.dp))
            IOText(
                text = stringResource(statusText(userState.inoutType)),
                modifier = Modifier.clickable { onStatusAction() },
                fontSize = 15.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            userState.workplaceName?.takeIf { it.isNotEmpty() }?.let {
                IOText(
                    text = it,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { openWorkplace() },
                    color = ThemeColors.descText(),
                    fontSize = 14.sp,
                )
            }
            if (attendanceList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Column(modifier = Modifier.clickable { openAttendance() }) {
                    attendanceList.forEach { item -> TimeLineRow(item) }
                }
            }
            if (attendanceNotChecked) {
                Spacer(modifier = Modifier.height(8.dp))
                IOText(
                    text = stringResource(R.string.attendance_card_not_checked),
                    color = ThemeColors.descText(),
                    fontSize = 13.sp,
                )
            }
            if (taskFailed == StaffViewModel.LoadStatus.Failure) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IOText(
                        text = stringResource(R.string.staff_task_load_failed),
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.descText(),
                        fontSize = 13.sp,
                    )
                    IOText(
                        text = stringResource(R.string.retry),
                        modifier = Modifier.clickable {
                            reload()
                            refresh()
                        },
                        color = ThemeColors.selectedText(),
                        fontSize = 13.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row {
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Filled,
                    text = stringResource(R.string.attendance),
                    modifier = Modifier.weight(1f),
                    onClick = {
                        clockIn()
                        openAttendance()
                    },
                )
                Spacer(modifier = Modifier.width(8.dp))
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.addMemo),
                    modifier = Modifier.weight(1f),
                    textColor = ThemeColors.primaryText(),
                    backgroundColor = ThemeColors.backgroundColor(),
                    onClick = onAction,
                )
            }
        }
    }
}

/** The state a user's last record leaves them in: 1 punched in, 2 out, 3 away, 4 back. */
private fun statusText(inoutType: Int): Int = when (inoutType) {
    1 -> R.string.trace_punch_in
    2 -> R.string.trace_punch_out
    3 -> R.string.trace_away
    4 -> R.string.trace_return
    else -> R.string.attendance_card_before_work
}

@Composable
private fun TimeLineRow(item: AttendanceItem) {
    val label = when (item.inoutType) {
        "1" -> R.string.trace_punch_in
        "2" -> R.string.trace_punch_out
        "3" -> R.string.trace_away
        else -> R.string.trace_return
    }
    val time = when (item.inoutType) {
        "1" -> item.attendanceTime
        "2" -> item.quittingTime
        "3" -> item.awayStartTime
        else -> item.awayEndTime
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp)) {
        IOText(text = stringResource(label), modifier = Modifier.weight(1f), fontSize = 14.sp)
        IOText(text = time.orEmpty(), color = ThemeColors.descText(), fontSize = 14.sp)
    }
}
