package me.obteno.io.feature.schedule.common.work_policy.assign

import android.app.DatePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.ServerClock
import app.workplace.policy.WorkPolicyAction
import app.workpolicy.WorkPolicyAssignUiState
import jalderia.IOText
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOToggle
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import org.joda.time.DateTime
import theme.ThemeColors
import util2.parseDateTime

/**
 * The work policy assignment form: no policy or a chosen one, the start date and an optional end
 * date. Every change goes to the view model as a [WorkPolicyAction]; the confirm button follows
 * the state's enableConfirm.
 */
@Composable
internal fun workPolicyAssignScreen(
    state: WorkPolicyAssignUiState,
    action: (WorkPolicyAction) -> Unit,
) {
    val context = LocalContext.current
    val startDate = state.startDate.parseDateTime() ?: ServerClock.now()
    val endDate = state.endDate?.parseDateTime()

    // Opens the platform date picker on the given day and hands the picked day back.
    fun pickDate(initial: DateTime, onPicked: (DateTime) -> Unit) {
        DatePickerDialog(
            context,
            { _, year, month, day -> onPicked(DateTime(year, month + 1, day, 0, 0)) },
            initial.year,
            initial.monthOfYear - 1,
            initial.dayOfMonth,
        ).show()
    }

    BackHandler { action(WorkPolicyAction.ClickClose) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = stringResource(R.string.workPolicyAssignTitle),
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = { action(WorkPolicyAction.ClickClose) }),
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 20.dp)) {
            SectionTitle(stringResource(R.string.workPolicyLabel))
            FormRow(
                label = stringResource(R.string.workPolicyAssignNone),
                trailing = {
                    IOToggle(
                        checked = state.checkedWorkPolicyNone,
                        onCheckedChange = { action(WorkPolicyAction.ClickWorkPolicyNone(!state.checkedWorkPolicyNone)) },
                    )
                },
            )
            if (!state.checkedWorkPolicyNone) {
                FormRow(
                    label = state.currentWorkPolicyName ?: stringResource(R.string.workPolicyAssignSelectHint),
                    onClick = { action(WorkPolicyAction.ClickSelectWorkPolicy) },
                )
            }

            SectionTitle(stringResource(R.string.workPolicyAssignStartDate))
            FormRow(
                label = state.startDateLabel,
                onClick = {
                    pickDate(startDate) { picked -> action(WorkPolicyAction.SelectDate(picked, endDate)) }
                },
            )
            if (state.isSelectedBeforeCurrentWorkPolicyStart) {
                IOText(
                    text = stringResource(R.string.workPolicyAssignBeforeCurrentStart),
                    color = ThemeColors.textSecondary(),
                    fontSize = 13.sp,
                )
            }

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SectionTitle(stringResource(R.string.workPolicyAssignEndDate))
                Spacer(modifier = Modifier.width(6.dp))
                IOText(
                    text = "?",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .clickable { action(WorkPolicyAction.ClickEndDateInfo) },
                    color = ThemeColors.textSecondary(),
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                Column(modifier = Modifier.padding(top = 24.dp)) {
                    IOToggle(
                        checked = state.checkedEndDateSetting,
                        onCheckedChange = { action(WorkPolicyAction.ClickEndDateSetting) },
                    )
                }
            }
            if (state.checkedEndDateSetting) {
                FormRow(
                    label = state.endDateLabel ?: "",
                    onClick = {
                        pickDate(endDate ?: startDate) { picked -> action(WorkPolicyAction.SelectDate(startDate, picked)) }
                    },
                )
            }
        }
        IOButton(
            text = stringResource(R.string.confirm),
            paddingValues = PaddingValues(20.dp),
            enabled = state.enableConfirm,
            onClick = { action(WorkPolicyAction.ClickConfirm) },
        )
    }
}

@Composable
private fun SectionTitle(text: String) {
    IOText(
        text = text,
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        color = ThemeColors.textPrimary(),
        fontSize = 15.sp,
        typeface = IOTypeface.BOLD,
    )
}

@Composable
private fun FormRow(
    label: String,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = label,
            modifier = Modifier.weight(1f),
            color = ThemeColors.textPrimary(),
            fontSize = 15.sp,
        )
        trailing?.invoke()
    }
}
