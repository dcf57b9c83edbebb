package me.obteno.io.feature.schedule

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelLazy
import calendar.CalendarDates
import app.util.format
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel.ScheduleExcelEvent
import me.obteno.io.feature.schedule.excel.edit.ScheduleExcelBottomEditContentViewModel
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.ViolationsByRule
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.util.IOToast
import modal.ScheduleValidationFailedContent
import org.joda.time.DateTime
import schedule.rostering.warning.scheduleRosteringRuleWarningContent
import schedule.ui.ScheduleExcelUiState
import theme.ThemeColors
import util2.parseDateTime
import validation.toUiModel

/**
 * The schedules of several people side by side: one row per person, one cell per day, over the
 * first commit's [ScheduleExcelViewModel] (the managed groups' members, or the user's colleagues in
 * colleague mode). In the view mode a tap on a cell opens that person's schedule calendar on that
 * day; the edit mode (the edit action under the top bar) selects a cell, puts the picked template of the
 * person's group on it, and its confirm checks the edits (the schedule check, then the assignment
 * rules) before they are saved; a failed check shows its warning and nothing is saved.
 */
@AndroidEntryPoint(BaseActivity::class)
class ScheduleExcelActivity : Hilt_ScheduleExcelActivity() {

    @Inject
    lateinit var excelViewModelFactory: ScheduleExcelViewModel.Factory

    @Inject
    lateinit var legacyNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    val config: ScheduleExcelConfig by lazy {
        ScheduleExcelConfig(intent.getBooleanExtra("EXTRA_KEY_COLLEAGUE_MODE", false))
    }

    private val viewModel: ScheduleExcelViewModel by ViewModelLazy(
        ScheduleExcelViewModel::class,
        ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure2(this),
        { ScheduleExcelViewModel.create(excelViewModelFactory, config) },
        ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    private val bottomEditViewModel: ScheduleExcelBottomEditContentViewModel by ViewModelLazy(
        ScheduleExcelBottomEditContentViewModel::class,
        ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure5(this),
        ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure4(this),
        ScheduleExcelActivitySpecialInlinedViewModelsDefaultClosure6(null, this)
    )

    fun viewModelOf(): ScheduleExcelViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val mode by viewModel.excelModeState.collectAsState()
            val title by viewModel.titleTextState.collectAsState()
            val loading by viewModel.loadingState.collectAsState()
            val pending by viewModel.hasPendingChangesState.collectAsState()
            val templates by bottomEditViewModel.templatesFlow.collectAsState()
            LaunchedEffect(Unit) { viewModel.events.collect { handleEvent(it) } }
            LaunchedEffect(Unit) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        BaseViewModel.UiEvent.ShowProgress -> setLoading(true, false)
                        BaseViewModel.UiEvent.DismissProgress -> hideLoading()
                        is BaseViewModel.UiEvent.ShowToast ->
                            (event.toastParam as? BaseViewModel.UiEvent.ToastParam.ResToastParam)?.let {
                                IOToast.makeFromResource(this@ScheduleExcelActivity, it.resId).show()
                            }
                        else -> Unit
                    }
                }
            }
            // The selected person's group templates, for the edit mode's template row.
            val groupId = uiState.selectedUser?.groupInfo?.groupId ?: uiState.selectedCell?.schedule?.GROUP_ID
            LaunchedEffect(groupId) { groupId?.let { bottomEditViewModel.loadTemplate(it) } }
            ScheduleExcelTable(
                title = title,
                uiState = uiState,
                mode = mode,
                loading = loading,
                hasPendingChanges = pending,
                templates = templates,
                onClose = { closeView() },
                onEdit = { viewModel.onChangeExcelMode(ExcelMode.EDIT) },
                onCancelEdit = { viewModel.onChangeExcelMode(ExcelMode.VIEW) },
                onConfirm = { viewModel.checkSchedules() },
                onPrevious = { moveMonth(-1) },
                onNext = { moveMonth(1) },
                onCell = { user, cell ->
                    if (mode == ExcelMode.EDIT) viewModel.onSelectCell(cell)
                    else openCalendarStatic(user, cell.date)
                },
                onTemplate = { template -> applyTemplate(uiState, template) },
            )
        }
    }

    /** The grid of the month before or after the one shown (its six weeks, as the grid opens with). */
    private fun moveMonth(months: Int) {
        // The grid starts at most six days before the 1st, so its seventh day lies in its month.
        // The view model's start is set at once, before its schedules load.
        val month = viewModel.startDateTime.plusDays(6).withDayOfMonth(1).plusMonths(months)
        val grid = CalendarDates.getDaysOf(month)
        viewModel.setDateRange(viewModel.calendarType, grid.first(), grid.last())
    }

    /** The picked template becomes the selected day's edited schedule, for that person and day. */
    private fun applyTemplate(uiState: ScheduleExcelUiState, template: SCHTempletData) {
        val cell = uiState.selectedCell ?: return
        val original = cell.schedule ?: return
        val edited = original.Clone().apply { update(template) }
        edited.USER_ID = original.USER_ID
        edited.GROUP_ID = original.GROUP_ID
        edited.SCH_DATE = original.SCH_DATE
        viewModel.applyEditedSchedule(edited)
    }

    private fun handleEvent(event: ScheduleExcelEvent) {
        when (event) {
            is ScheduleExcelEvent.ShowScheduleValidFail -> showScheduleInvalid(event.result)
            is ScheduleExcelEvent.ShowScheduleRuleFail -> showRuleWarning(event.result)
            ScheduleExcelEvent.ScheduleValidSuccess -> viewModel.editSchedules()
            ScheduleExcelEvent.ScheduleUpdateSuccess -> IOToast.makeFromResource(this, R.string.schedule_update_success).show()
            else -> Unit
        }
    }

    /** The schedule check's warning, as the change request shows it; the edits stay unsaved. */
    private fun showScheduleInvalid(result: ScheduleValidCheckResult) {
        ComposeConfirmDialog(
            activity = this,
            cancelable = false,
            showCancelButton = false,
            content = {
                val uiModel = result.toUiModel()
                if (uiModel != null) {
                    ScheduleValidationFailedContent(
                        modifier = Modifier.padding(28.dp, 32.dp),
                        uiModel = uiModel,
                        hasMaternityProblem = result.hasMaternityProblem(),
                    )
                }
            },
        ).show()
    }

    /** The assignment rules each person's edits break, with that person's name. */
    private fun showRuleWarning(result: List<Pair<User, List<ViolationsByRule>>>) {
        ComposeConfirmDialog(
            activity = this,
            cancelable = false,
            showCancelButton = false,
            content = {
                Column(modifier = Modifier.padding(20.dp)) {
                    result.forEach { (user, violations) ->
                        IOText(text = user.userName ?: "", fontSize = 14.sp, typeface = IOTypeface.BOLD)
                        scheduleRosteringRuleWarningContent(items = violations, onTitleClick = {})
                    }
                }
            },
        ).show()
    }

    fun closeView() {
        finish()
    }

    fun openCalendarStatic(user: User, day: DateTime) {
        scheduleNavigation.navigateScheduleCalendarActivity(this, user, day)
    }

    fun showUserProfileStatic(user: User) {
        legacyNavigation.showProfileDialogFragment(supportFragmentManager, user) {}
    }
}

@Composable
private fun ScheduleExcelTable(
    title: String,
    uiState: ScheduleExcelUiState,
    mode: ExcelMode,
    loading: Boolean,
    hasPendingChanges: Boolean,
    templates: List<SCHTempletData>,
    onClose: () -> Unit,
    onEdit: () -> Unit,
    onCancelEdit: () -> Unit,
    onConfirm: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onCell: (User, ExcelCell) -> Unit,
    onTemplate: (SCHTempletData) -> Unit,
) {
    val days = uiState.dateList
    val scroll = rememberScrollState()
    val editing = mode == ExcelMode.EDIT
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = title,
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = if (editing) onCancelEdit else onClose),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOText(text = "<", modifier = Modifier.clickable(onClick = onPrevious).padding(8.dp), fontSize = 18.sp)
            IOText(text = ">", modifier = Modifier.clickable(onClick = onNext).padding(8.dp), fontSize = 18.sp)
            Box(modifier = Modifier.weight(1f))
            if (editing) {
                IOText(
                    text = stringResource(R.string.confirm),
                    modifier = Modifier.clickable(enabled = hasPendingChanges, onClick = onConfirm).padding(8.dp),
                    color = if (hasPendingChanges) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
                    fontSize = 15.sp,
                    typeface = IOTypeface.BOLD,
                )
            } else {
                IOText(
                    text = stringResource(R.string.edit),
                    modifier = Modifier.clickable(onClick = onEdit).padding(8.dp),
                    fontSize = 15.sp,
                    typeface = IOTypeface.BOLD,
                )
            }
        }
        // Header row: the day numbers, scrolled together with every person's row.
        Row {
            Box(modifier = Modifier.width(NAME_WIDTH))
            Row(modifier = Modifier.horizontalScroll(scroll)) {
                days.forEach { day ->
                    IOText(
                        text = day.dayOfMonth.toString(),
                        modifier = Modifier.width(CELL_WIDTH).padding(vertical = 6.dp),
                        color = ThemeColors.textSecondary(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        if (loading && uiState.users.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(modifier = Modifier.weight(1f)) {
                itemsIndexed(uiState.users) { index, user ->
                    val cells = uiState.schedules.getOrNull(index).orEmpty()
                    Row(modifier = Modifier.height(ROW_HEIGHT), verticalAlignment = Alignment.CenterVertically) {
                        IOText(
                            text = user.userName ?: "",
                            modifier = Modifier.width(NAME_WIDTH).padding(horizontal = 12.dp),
                            color = ThemeColors.textPrimary(),
                            fontSize = 14.sp,
                            typeface = IOTypeface.BOLD,
                            maxLines = 1,
                        )
                        Row(modifier = Modifier.horizontalScroll(scroll)) {
                            days.forEach { day ->
                                val cell = cells.firstOrNull { it.date.toLocalDate() == day.toLocalDate() }
                                val selected = cell != null && cell == uiState.selectedCell
                                IOText(
                                    text = cell?.let { cellText(it.editSchedule ?: it.schedule) } ?: "",
                                    modifier = Modifier
                                        .width(CELL_WIDTH)
                                        .then(if (selected) Modifier.border(1.dp, ThemeColors.textPrimary()) else Modifier)
                                        .clickable(enabled = cell != null) { cell?.let { onCell(user, it) } }
                                        .padding(4.dp),
                                    color = ThemeColors.textPrimary(),
                                    fontSize = 11.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2,
                                )
                            }
                        }
                    }
                }
            }
            // The edit mode's templates of the selected person's group.
            if (editing && uiState.selectedCell != null) {
                Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(12.dp)) {
                    templates.forEach { template ->
                        IOText(
                            text = template.TMPL_NAME ?: "",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .border(1.dp, ThemeColors.textSecondary())
                                .clickable { onTemplate(template) }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }
    }
}

/** A template's day shows its name; otherwise a working day its times, a day off or leave its type's name. */
private fun cellText(schedule: ScheduleData?): String {
    if (schedule == null) return ""
    schedule.TMPL_NAME?.takeIf { it.isNotEmpty() }?.let { return it }
    val start = schedule.SCH_ATTENDANCE_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    val end = schedule.SCH_QUITTING_TIME?.parseDateTime()?.format(DateTimePrintFormat.HHmm)
    return when {
        start != null && end != null -> "$start\n$end"
        else -> schedule.SCH_LEAVE_TYPE_NAME ?: schedule.SCH_DAY_OFF_TYPE_NAME ?: schedule.SCH_TYPE_NAME ?: ""
    }
}

private val NAME_WIDTH = 88.dp
private val CELL_WIDTH = 52.dp
private val ROW_HEIGHT = 48.dp
