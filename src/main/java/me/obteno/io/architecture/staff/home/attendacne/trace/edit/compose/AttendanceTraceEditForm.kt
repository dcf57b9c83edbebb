package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import attendance.mapping.AttendanceTabState
import attendance.mapping.FormUiState
import attendance.mapping.ReasonType
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.cps.R
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * The attendance record edit of one day. In create mode the record kind is picked by tab
 * (attendance, and move and away where the mode allows them), each tab with its two steps to
 * check and fill; modify and modify-request show the one record's form; the past punch-out create
 * shows the punch-out step. Save sends what the mode asks for and is enabled while the view model
 * finds the form complete; a success reports [onSuccess] and closes, a failure shows its popup.
 * The schedule and overtime buttons open those screens for the user and day, close calls
 * [onCancel].
 */
@Composable
fun attendanceTraceEditRoute(
    viewModel: AttendanceTraceEditViewModel,
    onCancel: () -> Unit,
    onNavigateCalendar: (User, DateTime) -> Unit,
    onNavigateDate: (DateTime) -> Unit,
    onSuccess: () -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val selectedTab by viewModel.selectedTabFlow.collectAsState()
    val popupMessage = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        viewModel.successEventsFlow.collect {
            onSuccess()
            onCancel()
        }
    }
    LaunchedEffect(Unit) {
        viewModel.pastCreateEventsFlow.collect { event ->
            popupMessage.value = when (event) {
                is AttendanceTraceEditViewModel.PopupEvent.CommonErrorPopup -> event.message
                is AttendanceTraceEditViewModel.PopupEvent.DateErrorPopup -> "${event.title}\n${event.body}"
                is AttendanceTraceEditViewModel.PopupEvent.AttendanceClosePopup ->
                    event.closeInfos.filterNotNull().joinToString("\n")
            }
        }
    }
    popupMessage.value?.let { message ->
        AlertDialog(
            onDismissRequest = { popupMessage.value = null },
            confirmButton = {
                TextButton(onClick = { popupMessage.value = null }) { Text(stringResource(R.string.confirm)) }
            },
            text = { Text(message) },
        )
    }

    val mode = uiState.mode
    val base = uiState.dateTime
    // Create mode starts on the attendance tab; the other modes take their tab from the form.
    LaunchedEffect(mode) {
        when (mode) {
            is EditMode.Create -> if (selectedTab == null) viewModel.selectTab(defaultAttendanceTab())
            EditMode.CreatePastPunchOut -> viewModel.updateForm(FormUiState.WorkplaceForm.createDefault())
            is EditMode.Modify -> viewModel.updateForm(formOf(mode.traceType, mode.attTraceData.let { trace ->
                workplaceDefault(trace.WORKPLACE_ID, trace.workplaceName)
            }))
            is EditMode.RequestModify -> viewModel.updateForm(formOf(mode.traceType, mode.attTraceData.let { trace ->
                workplaceDefault(trace.WORKPLACE_ID, trace.workplaceName)
            }))
        }
    }
    val scheduleWorkplace = workplaceDefault(uiState.scheduleInfo.SCH_WORKPLACE_ID, uiState.scheduleInfo.SCH_WORKPLACE_NAME)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor())
    ) {
        IOTopBar(
            title = uiState.date,
            navigationAction = TopBarAction.Icon(R.drawable.ic_close, onCancel)
        )
        Row(modifier = Modifier.padding(horizontal = 20.dp)) {
            IOButton(
                size = ButtonSize.Small,
                style = ButtonStyle.Outlined,
                text = stringResource(R.string.trace_edit_schedule),
                modifier = Modifier.padding(end = 8.dp),
                textColor = ThemeColors.primaryText(),
                backgroundColor = ThemeColors.backgroundColor(),
                onClick = { onNavigateCalendar(viewModel.user, viewModel.dateTime) },
            )
            IOButton(
                size = ButtonSize.Small,
                style = ButtonStyle.Outlined,
                text = stringResource(R.string.trace_edit_overtime),
                textColor = ThemeColors.primaryText(),
                backgroundColor = ThemeColors.backgroundColor(),
                onClick = { onNavigateDate(viewModel.dateTime) },
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            if (mode is EditMode.Create) {
                Row {
                    val tabs = buildList {
                        add(defaultAttendanceTab())
                        if (mode.moveTabEnable) add(
                            AttendanceTabState.Move(
                                moveToOtherWorkplaceForm = FormUiState.BasicForm.createDefault(),
                                arriveForm = scheduleWorkplace
                            )
                        )
                        if (mode.awayTabEnable) add(
                            AttendanceTabState.Away(
                                awayForm = FormUiState.ReasonForm.createDefault(),
                                returnForm = scheduleWorkplace
                            )
                        )
                    }
                    tabs.forEach { tab ->
                        FilterChip(
                            selected = selectedTab?.let { it::class == tab::class } == true,
                            onClick = { viewModel.selectTab(tab) },
                            label = { Text(stringResource(tab.tabNameResId)) },
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                selectedTab?.let { tab ->
                    TabForms(tab, base, scheduleWorkplace, viewModel::selectTab)
                }
            } else {
                selectedTab?.let { tab ->
                    // Modify, modify-request and past punch-out edit the one checked step; each
                    // change goes back through the form.
                    val form = when (tab) {
                        is AttendanceTabState.Attendance -> if (tab.punchInChecked) tab.punchInForm else tab.punchOutForm
                        is AttendanceTabState.Move -> if (tab.moveToOtherWorkplaceChecked) tab.moveToOtherWorkplaceForm else tab.arriveForm
                        is AttendanceTabState.Away -> if (tab.awayChecked) tab.awayForm else tab.returnForm
                    }
                    FormFields(form, base, viewModel::updateForm)
                }
            }
        }
        IOButton(
            text = stringResource(R.string.save),
            enabled = uiState.saveBtnEnable,
            onClick = {
                when (mode) {
                    is EditMode.Create -> viewModel.submitCreate()
                    EditMode.CreatePastPunchOut -> viewModel.submitPastCreate()
                    is EditMode.Modify -> viewModel.submitModify()
                    is EditMode.RequestModify -> viewModel.submitRequestModification()
                }
            },
        )
    }
}

private fun defaultAttendanceTab() = AttendanceTabState.Attendance(
    punchInForm = FormUiState.WorkplaceForm.createDefault(),
    punchOutForm = FormUiState.WorkplaceForm.createDefault()
)

private fun workplaceDefault(id: String?, name: String?) =
    FormUiState.WorkplaceForm.createDefault().copy(workplaceId = id, workplaceName = name)

/** The empty form of a record kind; the workplace kinds start on [workplace]. */
private fun formOf(type: TraceType, workplace: FormUiState.WorkplaceForm): FormUiState = when (type) {
    TraceType.MOVE -> FormUiState.BasicForm.createDefault()
    TraceType.AWAY -> FormUiState.ReasonForm.createDefault()
    else -> workplace
}

/** The two steps of a create tab, each with its check and, when checked, its form. */
@Composable
private fun TabForms(
    tab: AttendanceTabState,
    base: DateTime,
    workplace: FormUiState.WorkplaceForm,
    onChange: (AttendanceTabState) -> Unit,
) {
    when (tab) {
        is AttendanceTabState.Attendance -> {
            Step(R.string.trace_punch_in, tab.punchInChecked, { onChange(tab.copy(punchInChecked = it, punchInForm = withWorkplace(tab.punchInForm, workplace))) }) {
                FormFields(tab.punchInForm, base) { onChange(tab.copy(punchInForm = it as FormUiState.WorkplaceForm)) }
            }
            Step(R.string.trace_punch_out, tab.punchOutChecked, { onChange(tab.copy(punchOutChecked = it, punchOutForm = withWorkplace(tab.punchOutForm, workplace))) }) {
                FormFields(tab.punchOutForm, base) { onChange(tab.copy(punchOutForm = it as FormUiState.WorkplaceForm)) }
            }
        }

        is AttendanceTabState.Move -> {
            Step(R.string.trace_move, tab.moveToOtherWorkplaceChecked, { onChange(tab.copy(moveToOtherWorkplaceChecked = it)) }) {
                FormFields(tab.moveToOtherWorkplaceForm, base) { onChange(tab.copy(moveToOtherWorkplaceForm = it as FormUiState.BasicForm)) }
            }
            Step(R.string.trace_arrive, tab.arriveChecked, { onChange(tab.copy(arriveChecked = it, arriveForm = withWorkplace(tab.arriveForm, workplace))) }) {
                FormFields(tab.arriveForm, base) { onChange(tab.copy(arriveForm = it as FormUiState.WorkplaceForm)) }
            }
        }

        is AttendanceTabState.Away -> {
            Step(R.string.trace_away, tab.awayChecked, { onChange(tab.copy(awayChecked = it)) }) {
                FormFields(tab.awayForm, base) { onChange(tab.copy(awayForm = it as FormUiState.ReasonForm)) }
            }
            Step(R.string.trace_return, tab.returnChecked, { onChange(tab.copy(returnChecked = it, returnForm = withWorkplace(tab.returnForm, workplace))) }) {
                FormFields(tab.returnForm, base) { onChange(tab.copy(returnForm = it as FormUiState.WorkplaceForm)) }
            }
        }
    }
}

/** A form without a workplace yet takes the given one. */
private fun withWorkplace(form: FormUiState.WorkplaceForm, workplace: FormUiState.WorkplaceForm) =
    if (form.workplaceId == null) form.copy(workplaceId = workplace.workplaceId, workplaceName = workplace.workplaceName) else form

@Composable
private fun Step(titleRes: Int, checked: Boolean, onChecked: (Boolean) -> Unit, form: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChecked)
        IOText(text = stringResource(titleRes), fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
    }
    if (checked) form()
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * The fields of one form: the time (read with the form's own pattern, on the edited day), the
 * workplace it is recorded at, the away reason for an away record, and the reason for the change.
 */
@Composable
private fun FormFields(form: FormUiState, base: DateTime, onChange: (FormUiState) -> Unit) {
    val time = when (form) {
        is FormUiState.WorkplaceForm -> form.time
        is FormUiState.ReasonForm -> form.time
        is FormUiState.BasicForm -> form.time
    }
    OutlinedTextField(
        value = time.orEmpty(),
        onValueChange = { text ->
            val format = (form as? FormUiState.WorkplaceForm)?.timeFormat ?: DateTimeUtils.HOUR_MINUTE
            val parsed = runCatching {
                if (format == DateTimeUtils.HOUR_MINUTE) base.withTime(format.parseLocalTime(text))
                else format.parseDateTime(text)
            }.getOrNull()
            onChange(
                when (form) {
                    is FormUiState.WorkplaceForm -> form.copy(time = text, dateTime = parsed)
                    is FormUiState.ReasonForm -> form.copy(time = text, dateTime = parsed)
                    is FormUiState.BasicForm -> form.copy(time = text, dateTime = parsed)
                }
            )
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.trace_edit_time)) },
        singleLine = true,
    )
    if (form is FormUiState.WorkplaceForm) {
        Spacer(modifier = Modifier.height(6.dp))
        IOText(
            text = form.workplaceName.orEmpty(),
            color = ThemeColors.descText(),
            fontSize = 14.sp,
        )
    }
    if (form is FormUiState.ReasonForm) {
        Row(modifier = Modifier.padding(top = 6.dp)) {
            ReasonType.allTypes.forEach { type ->
                FilterChip(
                    selected = form.reason?.let { it::class == type::class } == true,
                    onClick = { onChange(form.copy(reason = type)) },
                    label = { Text(stringResource(type.code)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        val reason = form.reason
        if (reason is ReasonType.Etc) {
            OutlinedTextField(
                value = reason.reason.orEmpty(),
                onValueChange = { onChange(form.copy(reason = ReasonType.Etc(it))) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    Spacer(modifier = Modifier.height(6.dp))
    OutlinedTextField(
        value = form.createReason.orEmpty(),
        onValueChange = { text ->
            onChange(
                when (form) {
                    is FormUiState.WorkplaceForm -> form.copy(createReason = text)
                    is FormUiState.ReasonForm -> form.copy(createReason = text)
                    is FormUiState.BasicForm -> form.copy(createReason = text)
                }
            )
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.trace_edit_reason)) },
    )
}
