package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.datetime.DateTimeUtils
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOButton
import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LeaveReminderPlan
import org.joda.time.DateTime

/**
 * The plan list: the days of the reminder's submit window up to its expiry, less the dates that
 * can't be chosen ([monthList]) and the days already used; a tap plans a day or takes it off. The
 * plan goes back through [onReturnPlans] only when it holds exactly the reminder's days
 * ([monthCountNumber]).
 */
@Composable
fun LeaveReminderPlanListScreen(
    mainViewModel: LeaveReminderMainViewModel,
    onBack: () -> Unit,
    onReturnPlans: (ArrayList<LeaveReminderPlan>) -> Unit,
    plans: List<LeaveReminderPlan>,
    monthCountNumber: Float,
    monthList: List<String>,
    monthGrantId: String?,
    viewModel: LeaveReminderPlanViewModel = hiltViewModel(),
) {
    val detail by mainViewModel.getDetailFlow().collectAsState()
    val selected by viewModel.plans.collectAsState()
    val usedDays by viewModel.usedLeaveDays.collectAsState()
    val fullyAllocated by viewModel.fullyAllocated.collectAsState()
    val overLimit by viewModel.overLimit.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.loadPlans(plans, monthCountNumber, detail?.settings, monthGrantId)
    }
    val today = DateTime().withTimeAtStartOfDay()
    val days = detail?.let { d ->
        val last = d.expiredDate ?: d.submitEndDate
        generateSequence(maxOf(today, d.submitStartDate.withTimeAtStartOfDay())) { it.plusDays(1) }
            .takeWhile { !it.isAfter(last) }
            .filter { day -> monthList.none { it.startsWith(DateTimeUtils.ISO_DATE.print(day)) } }
            .toList()
    }.orEmpty()

    Scaffold(
        topBar = { LeaveReminderActionButton(onBack).renderButton() },
        bottomBar = {
            IOButton(stringResource(R.string.leave_reminder_plan_confirm), enabled = fullyAllocated && !overLimit) {
                onReturnPlans(ArrayList(selected))
            }
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            item {
                IOText(text = stringResource(R.string.leave_reminder_plan_days, usedDays, monthCountNumber), modifier = Modifier.padding(20.dp))
            }
            items(days) { day ->
                val plan = selected.firstOrNull { it.dateTime.withTimeAtStartOfDay() == day }
                IOText(
                    text = DateTimeUtils.ISO_DATE.print(day) + (plan?.let { " " + it.leaveUnit } ?: ""),
                    color = if (plan != null) ColorPalette.statusApproved else ColorPalette.textPrimary,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = plan?.isUsage != true) {
                            if (plan != null) viewModel.removePlan(plan.dateTime) else viewModel.togglePlan(day, monthGrantId)
                        }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                )
            }
        }
    }
}
