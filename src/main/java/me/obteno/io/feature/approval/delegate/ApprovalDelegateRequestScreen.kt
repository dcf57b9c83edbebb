package me.obteno.io.feature.approval.delegate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.util.format
import jalderia.IOText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.io.cps.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A new delegation request: pick the user to delegate to, the period and an optional memo, then
 * send. [onPopWithStatus] gets true once a request was saved, so the list reloads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApprovalDelegateRequestScreen(
    model: ApprovalDelegateRequestViewModel,
    onPopWithStatus: (refresh: Boolean) -> Unit,
    navigateToAssignedUser: () -> Unit,
) {
    val targetUser by model.targetUser.collectAsState()
    val startDate by model.startDate.collectAsState()
    val endDate by model.endDate.collectAsState()
    val memo by model.memo.collectAsState()
    var showPeriodPicker by remember { mutableStateOf(false) }
    var dialog by remember { mutableStateOf<ApprovalDelegateRequestViewModel.DialogEvent?>(null) }

    LaunchedEffect(Unit) {
        model.completed.collect { onPopWithStatus(true) }
    }
    LaunchedEffect(Unit) {
        model.dialogEvent.collect { dialog = it }
    }
    BackHandler { onPopWithStatus(false) }

    Scaffold(
        topBar = {
            IOTopBar(
                title = stringResource(R.string.requestDelegation),
                navigationAction = TopBarAction.Icon(R.drawable.back, { onPopWithStatus(false) })
            )
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                IOText(stringResource(R.string.delegationTargetUser), color = ColorPalette.textSecondary, fontSize = 13.sp)
                IOText(
                    targetUser?.userName ?: stringResource(R.string.approval_select_user),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = navigateToAssignedUser).padding(vertical = 8.dp),
                    color = if (targetUser == null) ColorPalette.textSecondary else ColorPalette.textPrimary,
                    fontSize = 15.sp
                )
                IOText(stringResource(R.string.delegationPeriod), color = ColorPalette.textSecondary, fontSize = 13.sp)
                IOText(
                    if (startDate != null && endDate != null) {
                        "${startDate!!.format(DateTimePrintFormat.yyyyMMdd)} ~ ${endDate!!.format(DateTimePrintFormat.yyyyMMdd)}"
                    } else stringResource(R.string.approval_select_period),
                    modifier = Modifier.fillMaxWidth().clickable { showPeriodPicker = true }.padding(vertical = 8.dp),
                    color = if (startDate == null) ColorPalette.textSecondary else ColorPalette.textPrimary,
                    fontSize = 15.sp
                )
                IOText(stringResource(R.string.approval_request_memo), color = ColorPalette.textSecondary, fontSize = 13.sp)
                IOInput(
                    outlineType = OutlineType.OUTLINE,
                    value = memo,
                    onValueChange = { model.memo.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.approval_memo_hint),
                )
            }
            IOButton(
                ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.requestDelegation),
                Modifier.fillMaxWidth(),
                enabled = targetUser != null && startDate != null && endDate != null,
                onClick = model::request
            )
        }
    }

    if (showPeriodPicker) {
        val pickerState = rememberDateRangePickerState(
            initialSelectedStartDateMillis = startDate?.toUtcDayMillis(),
            initialSelectedEndDateMillis = endDate?.toUtcDayMillis(),
        )
        DatePickerDialog(
            onDismissRequest = { showPeriodPicker = false },
            confirmButton = {
                TextButton(
                    enabled = pickerState.selectedStartDateMillis != null && pickerState.selectedEndDateMillis != null,
                    onClick = {
                        val start = pickerState.selectedStartDateMillis
                        val end = pickerState.selectedEndDateMillis
                        if (start != null && end != null) {
                            model.setPeriod(start.fromUtcDayMillis(), end.fromUtcDayMillis())
                        }
                        showPeriodPicker = false
                    }
                ) { IOText(stringResource(R.string.confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showPeriodPicker = false }) { IOText(stringResource(R.string.cancel)) }
            }
        ) {
            DateRangePicker(state = pickerState, modifier = Modifier.weight(1f))
        }
    }

    dialog?.let { event ->
        val (title, message) = when (event) {
            is ApprovalDelegateRequestViewModel.DialogEvent.DuplicatePeriodEvent ->
                stringResource(event.titleRes) to listOfNotNull(
                    stringResource(event.subtitleRes),
                    event.userName?.let { stringResource(event.messageRes, it) } ?: stringResource(event.messageRes),
                    event.duplicatedDelegationPeriod.periodsText()
                ).joinToString("\n")
            is ApprovalDelegateRequestViewModel.DialogEvent.OverlapEvent ->
                stringResource(R.string.duplicatedDelegationTitle) to listOf(
                    stringResource(R.string.duplicatedDelegationMessage),
                    event.duplicatedDelegationPeriod.periodsText()
                ).joinToString("\n")
        }
        AlertDialog(
            onDismissRequest = { dialog = null },
            confirmButton = { TextButton(onClick = { dialog = null }) { IOText(stringResource(R.string.confirm)) } },
            title = { IOText(title, fontSize = 17.sp) },
            text = { IOText(message, fontSize = 14.sp) }
        )
    }
}

/** The clashing periods, one a line. */
private fun DuplicatedDelegationPeriod.periodsText(): String =
    invalidPeriods.joinToString("\n") { "${it.startDate} ~ ${it.endDate}" }

/** The date picker works on UTC midnights; the day of this date as such. */
private fun DateTime.toUtcDayMillis(): Long =
    DateTime(year, monthOfYear, dayOfMonth, 0, 0, DateTimeZone.UTC).millis

/** The day a date picker's UTC-midnight value stands for, at the start of that day here. */
private fun Long.fromUtcDayMillis(): DateTime =
    DateTime(this, DateTimeZone.UTC).let { DateTime(it.year, it.monthOfYear, it.dayOfMonth, 0, 0) }
