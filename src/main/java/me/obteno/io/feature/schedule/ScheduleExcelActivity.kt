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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.gson.GsonBuilder
import me.obteno.io.ui.navigation.DateTimeSerializer
import eu.wewox.lazytable.LazyTableState
import eu.wewox.lazytable.rememberLazyTableState
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import me.obteno.io.feature.schedule.excel.ScheduleExcelContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelLazy
import androidx.activity.viewModels
import me.obteno.io.feature.schedule.excel.statistics.ScheduleExcelStatisticViewModel
import calendar.CalendarDates
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import javax.inject.Inject
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.cps.R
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
import me.obteno.io.ui.util.IOToast
import modal.ScheduleValidationFailedContent
import org.joda.time.DateTime
import schedule.excel.modal.ScheduleExcelEditFailedLeave
import schedule.rostering.warning.scheduleRosteringRuleWarningContent
import schedule.ui.ScheduleExcelUiState
import theme.ThemeColors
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

    /** The grid's statistics (their destination reads the grid's state into it). */
    private val statisticViewModel: ScheduleExcelStatisticViewModel by viewModels()

    fun statisticModelOf(): ScheduleExcelStatisticViewModel = statisticViewModel

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val tableState = rememberLazyTableState()
            val sheetState = rememberBottomSheetScaffoldState()
            // The statistics' template sheet starts hidden and hides again when its template is
            // deselected (ScheduleExcelStatisticViewModel's events): it may be hidden.
            val statisticSheetState = rememberBottomSheetScaffoldState(
                rememberStandardBottomSheetState(initialValue = SheetValue.Hidden, skipHiddenState = false)
            )
            NavHost(
                navController = navController,
                startDestination = ScheduleExcelMainScreenRoute.route,
            ) {
                // The grid, its statistics and a member's change history of a day (the route's
                // openCalendar). Composable lambdas at the call site: the route classes, passed
                // themselves, have no Function4 bridge for their composable invoke.
                composable(
                    route = ScheduleExcelMainScreenRoute.route,
                    content = { entry ->
                        ScheduleExcelRoute(this@ScheduleExcelActivity, tableState, sheetState, statisticSheetState, navController)
                            .invoke(this, entry)
                    }
                )
                composable(
                    route = ScheduleExcelStatisticScreenRoute.route,
                    content = { entry ->
                        ScheduleExcelActivityScheduleCalendarNavHostClosure1x1x4(this@ScheduleExcelActivity, statisticSheetState, navController)
                            .invoke(this, entry)
                    }
                )
                composable(
                    route = ScheduleExcelChangeHistoryScreenRoute.route +
                        "?EXTRA_KEY_DATE={EXTRA_KEY_DATE}&EXTRA_KEY_USER_ID={EXTRA_KEY_USER_ID}",
                    arguments = listOf(
                        navArgument("EXTRA_KEY_DATE") {
                            val gson = GsonBuilder()
                                .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
                                .create()
                            type = ScheduleExcelActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure19x18x12x1(
                                false,
                                gson
                            )
                        },
                        navArgument("EXTRA_KEY_USER_ID") {
                            type = NavType.StringType
                            nullable = true
                        }
                    ),
                    content = { entry ->
                        ScheduleChangeHistoryRoute(this@ScheduleExcelActivity, navController).invoke(this, entry)
                    }
                )
            }
        }
    }

    /**
     * The grid in its mode, as [ScheduleExcelRoute] places it: the top bar (close, or leave the edit
     * mode; the month before and after; the statistics ([openStatistic]: the grid's statistics
     * screen) and the edit action, or the confirm of the edits), the
     * first commit's grid ([ScheduleExcelContent]) and, in the edit mode with a cell selected, the
     * templates of the selected person's group (the first commit's edit sheet,
     * ScheduleExcelBottomEditContent, is not in the build). In the view mode a tap on a day opens
     * that person's schedule calendar on that day; in the edit mode a tap on a day with approved
     * leave shows why it can't be edited ([ScheduleExcelEditFailedLeave]). The sheet states serve the first commit's bottom
     * sheets, which are not in the build, and [openCalendar] (the change-history destination,
     * ScheduleChangeHistoryRoute) the first commit's view screen's cells, also out: nothing here
     * uses them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ModeRouteStatic(
        model: ScheduleExcelViewModel,
        state: LazyTableState,
        sheetState: BottomSheetScaffoldState,
        statisticSheetState: BottomSheetScaffoldState,
        openStatistic: () -> Unit,
        openCalendar: (User, DateTime) -> Unit,
    ) {
        val uiState by model.uiState.collectAsState()
        val mode by model.excelModeState.collectAsState()
        val title by model.titleTextState.collectAsState()
        val loading by model.loadingState.collectAsState()
        val pending by model.hasPendingChangesState.collectAsState()
        val viewMode by model.cellViewModeState.collectAsState()
        val templates by bottomEditViewModel.templatesFlow.collectAsState()
        // The person and day of an edit refused for its approved leave, while its popup shows.
        var failedLeave by remember { mutableStateOf<Pair<User, ScheduleData>?>(null) }
        LaunchedEffect(Unit) {
            model.events.collect { event ->
                if (event is ScheduleExcelEvent.ShowEditFailLeave) failedLeave = event.user to event.schedule
                else handleEvent(event)
            }
        }
        failedLeave?.let { (user, schedule) ->
            ScheduleExcelEditFailedLeave(user = user, schedule = schedule, onClickConfirm = { failedLeave = null })
        }
        // The selected person's group templates, for the edit mode's template row.
        val groupId = uiState.selectedUser?.groupInfo?.groupId ?: uiState.selectedCell?.schedule?.GROUP_ID
        LaunchedEffect(groupId) { groupId?.let { bottomEditViewModel.loadTemplate(it) } }
        val editing = mode == ExcelMode.EDIT
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background())
        ) {
            IOTopBar(
                title = title,
                navigationAction = TopBarAction.Icon(
                    icon = R.drawable.closeIcon,
                    onClick = { if (editing) model.onChangeExcelMode(ExcelMode.VIEW) else closeView() },
                ),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IOText(text = "<", modifier = Modifier.clickable { moveMonth(-1) }.padding(8.dp), fontSize = 18.sp)
                IOText(text = ">", modifier = Modifier.clickable { moveMonth(1) }.padding(8.dp), fontSize = 18.sp)
                Box(modifier = Modifier.weight(1f))
                if (editing) {
                    IOText(
                        text = stringResource(R.string.confirm),
                        modifier = Modifier.clickable(enabled = pending) { model.checkSchedules() }.padding(8.dp),
                        color = if (pending) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
                        fontSize = 15.sp,
                        typeface = IOTypeface.BOLD,
                    )
                } else {
                    IOText(
                        text = stringResource(R.string.statistic),
                        modifier = Modifier.clickable { openStatistic() }.padding(8.dp),
                        fontSize = 15.sp,
                        typeface = IOTypeface.BOLD,
                    )
                    IOText(
                        text = stringResource(R.string.edit),
                        modifier = Modifier.clickable { model.onChangeExcelMode(ExcelMode.EDIT) }.padding(8.dp),
                        fontSize = 15.sp,
                        typeface = IOTypeface.BOLD,
                    )
                }
            }
            Box(modifier = Modifier.weight(1f)) {
                ScheduleExcelContent(
                    uiState = uiState,
                    mode = mode,
                    viewMode = viewMode,
                    cornerContent = { ExcelBlankCell(color = ThemeColors.background()) },
                    cellHeight = ROW_HEIGHT,
                    bottomPadding = 0.dp,
                    scrollState = model.scrollState,
                    tableState = state,
                    onResetScrollState = { model.resetScrollState() },
                    onUserSelected = { user -> showUserProfileStatic(user) },
                    onSelectCell = { cell ->
                        if (editing) {
                            model.onSelectCell(cell)
                        } else {
                            val user = uiState.users.firstOrNull { it.userId == cell.schedule?.USER_ID }
                            if (user != null) openCalendarStatic(user, cell.date)
                        }
                    },
                )
                if (loading) {
                    LinearProgressIndicator(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(2.dp))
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
                                .clickable { applyTemplate(uiState, template) }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            fontSize = 13.sp,
                        )
                    }
                }
            }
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

private val ROW_HEIGHT = 48.dp
