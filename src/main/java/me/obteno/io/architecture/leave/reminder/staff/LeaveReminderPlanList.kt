package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateTimeUtils
import jalderia.IOText
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.shared.leave.LeaveReminderSetting

/**
 * The plan's days as the request page shows them: the days planned of the reminder's days, then
 * each day with its leave unit in date order. With [onClick] the list opens the plan's report.
 * Written from its caller (LeaveReminderRequestScreen).
 */
@Composable
internal fun LeaveReminderPlanList(
    modifier: Modifier = Modifier,
    planItemList: List<LeaveReminderPlan>,
    reminderDays: Float,
    onClick: (() -> Unit)? = null
) {
    val clickModifier = if (onClick != null) Modifier.ioClickable(false, onClick = onClick) else Modifier
    Column(modifier = modifier.fillMaxWidth().then(clickModifier).padding(vertical = 10.dp)) {
        IOText(text = stringResource(R.string.leave_reminder_plan_days, planItemList.sumOf { it.leaveUnit.toDouble() }.toFloat(), reminderDays))
        planItemList.sortedBy { it.dateTime }.forEach { plan ->
            IOText(text = DateTimeUtils.ISO_DATE.print(plan.dateTime) + " " + plan.leaveUnit)
        }
    }
}

/**
 * The reminder's approval setting under the plan: the auto-registration guide while the reminder
 * registers the plan's leave on approval. Written from its caller (LeaveReminderRequestScreen).
 */
@Composable
internal fun LeaveReminderSettingView(
    modifier: Modifier = Modifier,
    aprvAutoRegUse: Boolean,
    settings: LeaveReminderSetting?,
    editable: Boolean
) {
    if (aprvAutoRegUse) {
        IOText(
            text = stringResource(R.string.leave_reminder_auto_register_guide),
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp)
        )
    }
}
