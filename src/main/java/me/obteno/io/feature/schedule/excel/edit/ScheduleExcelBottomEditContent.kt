/*
 * Builds the bottom-sheet content for editing one cell of the schedule spreadsheet: a header for
 * the selected date and user, two tabs (template and direct input), and a two-page horizontal
 * pager behind them. State comes from ExcelUiState and from the view model's flows
 * (selectedTabIndex, directInputUiState, templates). Effects keyed on the selected user and cell
 * push those changes into the view model, and pager page changes are collected back into it. Both
 * pages end by producing a ScheduleData that the caller stamps with the cell's user, group and
 * date before handing it to onEditSchedule. Each page overlays a control whose vertical position
 * is computed from the sheet's current offset, so it stays at the visible bottom of a partly open
 * sheet.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.format
import app.util.ServerClock
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ButtonBorder
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOCapsuleButton
import me.obteno.design_system.IOLineFixedTab
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.ext.singleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.calendar.edit.DayOffInputContent
import me.obteno.io.feature.schedule.calendar.edit.DefaultTemplateChip
import me.obteno.io.feature.schedule.calendar.edit.EtcInputContent
import me.obteno.io.feature.schedule.calendar.edit.LeaveInputContent
import me.obteno.io.feature.schedule.calendar.edit.OffsetWrapper
import me.obteno.io.feature.schedule.calendar.edit.TemplateChip
import me.obteno.io.feature.schedule.calendar.edit.TrainingInputContent
import me.obteno.io.feature.schedule.calendar.edit.WorkInputContent
import me.obteno.io.feature.schedule.calendar.view.ScheduleBottomHeader
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import app.resources2.ResourceIds
import app.resources2.StringIds
import section.CommonSection
import state.ExcelUiState
import jalderia.IOText
import app.graphics.palette.ColorPalette
import util.Analysis
import util.Analysis.SchCalendar.Action
import me.obteno.io.cps.R

/**
 * excelViewModel is used only to push a cleared-workplace schedule back to the spreadsheet.
 * viewModel holds the tab, form and template state. sheetHeight is both the column height and the
 * base for the overlay offsets on each page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleExcelBottomEditContent(
    excelViewModel: ScheduleExcelViewModel,
    viewModel: ScheduleExcelBottomEditContentViewModel,
    excelUiState: ExcelUiState,
    sheetHeight: Dp,
    bottomSheetState: SheetState,
    onClickAvatar: (User?) -> Unit,
    onEditSchedule: (ScheduleData) -> Unit,
) {
    // One scope is shared by the tab click and both pages' post-edit launches. It is tied to this
    // composition, so those coroutines are cancelled when the sheet content leaves the screen.
    val pagerCoroutineScope = rememberCoroutineScope()

    val selectedCell = excelUiState.selectedCell
    val selectedUser = excelUiState.selectedUser
    val selectedLeaveTypes = excelUiState.selectedLeaveTypes
    // Maps a group id to the recently used templates of that group, so users from different groups
    // each see their own list. It is only written by the template page's selection handler, and
    // because it is held by remember it is lost when this composable leaves composition.
    var groupTemplates by remember { mutableStateOf<MutableMap<String, List<SCHTempletData>>>(HashMap()) }
    // The list is empty when there is no selected user, the user has no group id, or nothing has
    // been recorded for that group yet.
    val templates = groupTemplates[selectedUser?.groupInfo?.groupId] ?: emptyList()

    val selectedTabIndex by viewModel.selectedTabIndex.collectAsState()
    val scrollState = rememberScrollState()

    // The page count is fixed at 2 to match the two tab labels: page 0 is the template input and
    // page 1 is direct input.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 2 }

    // 사용자 변경 시 그룹 템플릿 조회
    LaunchedEffect(key1 = selectedUser) {
        // A null user or group id skips the load. The effect restarts whenever selectedUser
        // changes by equality.
        selectedUser?.groupInfo?.groupId?.let { groupId ->
            viewModel.loadTemplates(groupId)
        }
    }

    // 선택된 셀 변경 시 UI 업데이트
    LaunchedEffect(key1 = selectedCell) {
        // A cell without a user, or a user without a cell, is ignored. Leave types are set before
        // the cell is passed in. The effect is keyed only on selectedCell, so a change of user
        // alone does not re-run it.
        if (selectedCell != null && selectedUser != null) {
            viewModel.setLeaveTypes(selectedLeaveTypes)
            viewModel.updateSelectedCell(selectedCell, selectedUser)
        }
    }

    // 페이지 변경을 뷰모델에 전달
    LaunchedEffect(key1 = pagerState) {
        // snapshotFlow emits the current page once at start and again on each change. Because
        // pagerState is remembered, this collection runs once for the whole life of the
        // composition.
        snapshotFlow { pagerState.currentPage }.collect(SelectedIndexCollector(viewModel))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(sheetHeight),
    ) {
        // When no cell is selected, the header falls back to the server clock's current time for
        // its date.
        ScheduleBottomHeader(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 20.dp),
            date = selectedCell?.date ?: ServerClock.now(),
            schedule = selectedCell?.schedule,
            isEditMode = true,
            user = excelUiState.selectedUser,
            onClickChanelInfo = viewModel::onClickChanelInfo,
            onClickAvatar = onClickAvatar,
        )
        // The label order must match the pager pages (index 0 is template, 1 is direct input). A
        // click first updates the view model's tab, then launches the block built from pagerState
        // and the clicked index on the shared scope.
        IOLineFixedTab(
            Modifier.padding(horizontal = 16.dp),
            listOf(stringResource(id = R.string.template), stringResource(id = R.string.directInput)),
            selectedTabIndex,
        ) { index ->
            viewModel.onTabSelected(index)
            pagerCoroutineScope.launch(
                block = ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x2x1x1(pagerState, index)
            )
        }
        // With key = null, each page is identified by its index, so the when below maps 0 and 1
        // straight to the two contents.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
            pageSize = PageSize.Fill,
            userScrollEnabled = true,
            reverseLayout = false,
            key = null,
        ) { page ->
            when (page) {
                // The sheet height minus 101.dp is converted to pixels and used as the base from
                // which the sheet offset is subtracted to place the floating template bar. Page 1
                // uses 120.dp instead.
                0 -> TemplateInputContent(
                    viewModel = viewModel,
                    scrollState = scrollState,
                    sheetState = bottomSheetState,
                    sheetHeight = OffsetWrapper(dpToPx(sheetHeight - 101.dp)),
                    templates = templates,
                    onSelectedTemplate = { editSchedule ->
                        editSchedule.USER_ID = selectedCell?.schedule?.USER_ID
                        editSchedule.GROUP_ID = selectedCell?.schedule?.GROUP_ID
                        editSchedule.SCH_DATE = selectedCell?.schedule?.SCH_DATE
                        onEditSchedule.invoke(editSchedule)
                        if (bottomSheetState.currentValue == SheetValue.Expanded) {
                            // The recency list is only updated while the sheet is Expanded and the
                            // user has a group id. Worked example: with templates [A..L] (12
                            // items) and E chosen, the result is [E, A, B, C, D, F, G, H, I, J]. A
                            // template not already in the list, such as one from the default chip,
                            // is put in front and the list is cut after nine others.
                            selectedUser?.groupInfo?.groupId?.let { groupId ->
                                // 방금 사용한 템플릿을 맨 앞에 두고 최대 10개 유지
                                groupTemplates[groupId] = listOf(editSchedule.TEMPLET_INFO) +
                                    templates.filter { it.TMPL_ID != editSchedule.TEMPLET_INFO.TMPL_ID }.take(9)
                                // The map was changed in place above, which Compose does not see.
                                // Reassigning a fresh copy changes the state value, which triggers
                                // recomposition and recomputes templates.
                                groupTemplates = groupTemplates.toMutableMap()
                            }
                            // This is launched after onEditSchedule has run and only in the
                            // Expanded case. It receives the same scrollState that the template
                            // column scrolls with.
                            pagerCoroutineScope.launch(
                                block = ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x3x1x1x3(
                                    scrollState,
                                    bottomSheetState,
                                )
                            )
                        }
                    },
                    onClickTemplate = {
                        viewModel.onClickResetWorkplace()
                        excelUiState.selectedCell?.schedule?.Clone()?.let { schedule ->
                            if (schedule.SCH_TYPE == "1") {
                                // Only a work-type ("1") cell gets its workplace id and name
                                // cleared on the Clone() result, which is then pushed through
                                // excelViewModel.updateSchedule. For other types, only the view
                                // model's workplace is reset.
                                schedule.SCH_WORKPLACE_ID = null
                                schedule.SCH_WORKPLACE_NAME = null
                                excelViewModel.updateSchedule(schedule)
                            }
                        }
                    }
                )
                // Page 1 stamps the same user, group and date as page 0, but keeps no recency
                // list. Its post-edit launch receives only the sheet state.
                1 -> DirectInputContent(
                    viewModel = viewModel,
                    sheetState = bottomSheetState,
                    sheetHeight = OffsetWrapper(dpToPx(sheetHeight - 120.dp)),
                    onEditSchedule = { editSchedule ->
                        editSchedule.USER_ID = selectedCell?.schedule?.USER_ID
                        editSchedule.GROUP_ID = selectedCell?.schedule?.GROUP_ID
                        editSchedule.SCH_DATE = selectedCell?.schedule?.SCH_DATE
                        onEditSchedule.invoke(editSchedule)
                        if (bottomSheetState.currentValue == SheetValue.Expanded) {
                            pagerCoroutineScope.launch(
                                block = ScheduleExcelBottomEditContentScheduleExcelBottomEditContentClosure4x3x3x1x2(
                                    bottomSheetState
                                )
                            )
                        }
                    }
                )
                else -> {}
            }
        }
    }
}

// ========================================================================
// 직접 입력 화면

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DirectInputContent(
    viewModel: ScheduleExcelBottomEditContentViewModel,
    sheetState: SheetState,
    sheetHeight: OffsetWrapper,
    onEditSchedule: (ScheduleData) -> Unit,
) {
    // The Context is captured here because the confirm onClick is not a composable scope, so
    // stringResource cannot be called there to resolve the type names.
    val context = LocalContext.current
    val bottomScrollState = rememberScrollState()

    // This is the same directInputUiState flow that the template page reads. Its schType chooses
    // both the highlighted chip and the form below.
    val bottomEditState by viewModel.directInputUiState.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxSize()
                .verticalScroll(bottomScrollState)
        ) {
            // A chip click goes to onClickScheduleTypeChip. The new schType then comes back
            // through bottomEditState and switches the form.
            DirectInputTypeContent(
                modifier = Modifier.padding(bottom = 16.dp),
                schType = bottomEditState.schType,
                onSelectType = viewModel::onClickScheduleTypeChip,
            )

            // Types "0" and "5" have no form and fall into the else branch, so only the chips and
            // the confirm button are shown for them.
            when (bottomEditState.schType) {
                // 근무:1
                "1" -> {
                    // The time-range callbacks pass the current start and end times from state
                    // together with the lambda's own argument, so the view model can open a picker
                    // seeded with the existing range.
                    WorkInputContent(
                        bottomEditState,
                        { viewModel.onClickTimeRange(bottomEditState.attendanceTime, bottomEditState.quittingTime, it) },
                        { viewModel.onClickRestTime(bottomEditState.restTime) },
                        { viewModel.onClickDirectRestTime("1", null) },
                        { viewModel.onClickSelectWorkplace(bottomEditState.workplace) },
                        { viewModel.onClickResetWorkplace() },
                        viewModel::onWorkMemoChanged,
                    )
                }

                // 휴일:2
                "2" -> {
                    DayOffInputContent(
                        bottomEditState,
                        { viewModel.onClickHoliday(bottomEditState.holidayType) },
                    )
                }

                // 휴가:3
                "3" -> {
                    LeaveInputContent(
                        bottomEditState,
                        { viewModel.onClickLeaveType(bottomEditState.leaveType) },
                        { viewModel.onHalfLeaveChanged(it) },
                        viewModel::onClickResetLeaveType,
                        { viewModel.onClickTimeRange(bottomEditState.leaveAttendanceTime, bottomEditState.leaveQuittingTime, it) },
                        { viewModel.onClickRestTime(bottomEditState.leaveRestTime) },
                        { viewModel.onClickDirectRestTime("3", null) },
                        { viewModel.onClickSelectWorkplace(bottomEditState.leaveWorkplace) },
                        { viewModel.onClickResetWorkplace() },
                        viewModel::onLeaveWorkMemoChanged,
                    )
                }

                // 교육:4
                "4" -> {
                    TrainingInputContent(
                        bottomEditState,
                        { viewModel.onClickTimeRange(bottomEditState.trainingStartTime, bottomEditState.trainingEndTime, it) },
                        viewModel::onClickResetTrainingTime,
                        viewModel::onTrainingMemoChanged,
                    )
                }

                // 기타:9
                "9" -> {
                    EtcInputContent(
                        bottomEditState,
                        viewModel::onEtcMemoChanged,
                    )
                }

                else -> {}
            }
        }

        // The button height is converted to pixels so it can be compared with sheet offsets, which
        // requireOffset reports in pixels.
        val buttonHeight = dpToPx(48.dp)
        // 시트 오프셋을 아직 알 수 없으면 저장 버튼을 그리지 않음
        val sheetOffset = try {
            // requireOffset throws IllegalStateException until the sheet has been laid out.
            // Returning from the Box lambda keeps the scrollable form but skips the button for
            // that composition. Worked example: base 1000 px and sheet offset 600 px give
            // sheetOffset 400.
            sheetHeight.value - sheetState.requireOffset()
        } catch (e: IllegalStateException) {
            return@Box
        }

        // The button is shown only when there is more than one button height of room. With
        // buttonHeight 144 px, sheetOffset 400 leaves 256 and shows it, while sheetOffset 100
        // leaves -44 and fades it out.
        AnimatedVisibility(
            visible = sheetOffset - buttonHeight > 0f,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The vertical offset equals sheetOffset, which puts the button's top that many pixels
            // below the top of this Box. This keeps it pinned to the visible edge as the sheet is
            // dragged.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, sheetOffset.toInt()) },
            ) {
                // Two gates must pass for a save: the button is enabled only when saveEnabled is
                // true, and the click also requires isValidInput().
                IOBottomButton(
                    stringResource(id = R.string.confirm),
                    PaddingValues(start = 16.dp, end = 16.dp, bottom = 10.dp),
                    enabled = bottomEditState.saveEnabled,
                    onClick = {
                        if (viewModel.isValidInput()) {
                            // The analytics event is logged only after validation passes and
                            // before the schedule is built.
                            Analysis.EventLogger.log(Action.EditBsManualEnter, UserConfig.userId)
                            // A fresh ScheduleData is built here. User, group and date are not set
                            // in this function; the caller's onEditSchedule lambda stamps them
                            // from the selected cell.
                            val schedule = ScheduleData()
                            schedule.SCH_TYPE = bottomEditState.schType
                            // Each branch fills only its own type's fields and leaves the rest at
                            // ScheduleData defaults. A type with no branch keeps only SCH_TYPE.
                            when (bottomEditState.schType) {
                                "0" -> {
                                    schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeEmpty)
                                }

                                "1" -> {
                                    schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeWork)
                                    // A null time stays null instead of being formatted. Set times
                                    // are written as HHmm text.
                                    schedule.SCH_ATTENDANCE_TIME = bottomEditState.attendanceTime?.let {
                                        it.format(DateTimePrintFormat.HHmm)
                                    }
                                    schedule.SCH_QUITTING_TIME = bottomEditState.quittingTime?.let {
                                        it.format(DateTimePrintFormat.HHmm)
                                    }
                                    schedule.SCH_BREAK_TIME = bottomEditState.restTime?.let {
                                        it.format(DateTimePrintFormat.HHmm)
                                    }
                                    schedule.SCH_ETC_MEMO = bottomEditState.workMemo
                                    schedule.SCH_WORKPLACE_ID = bottomEditState.workplace?.workplaceId
                                    schedule.SCH_WORKPLACE_NAME = bottomEditState.workplace?.workplaceName
                                    val workplace = Workplace()
                                    workplace.workplaceId = bottomEditState.workplace?.workplaceId
                                    workplace.workplaceName = bottomEditState.workplace?.workplaceName
                                    // The chosen workplace is also sent to the view model. If none
                                    // was chosen, the Workplace carries null id and name.
                                    viewModel.updateWorkplace(workplace)
                                }

                                // 휴일 타입 2, 5
                                "2", "5" -> {
                                    // The day-off type id and name come from holidayType and stay
                                    // null when no holiday type is chosen.
                                    schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeDayOff)
                                    schedule.SCH_DAY_OFF_TYPE_ID = bottomEditState.holidayType?.typeId
                                    schedule.SCH_DAY_OFF_TYPE_NAME = bottomEditState.holidayType?.typeName
                                }

                                "3" -> {
                                    // The half-leave flag and the leave type are written for every
                                    // leave, including leaves that end up saved as work below.
                                    schedule.SCH_IS_HALF_LEAVE = bottomEditState.halfLeaveType
                                    schedule.SCH_LEAVE_TYPE_ID = bottomEditState.leaveType?.LEAVE_TYPE_ID
                                    schedule.SCH_LEAVE_TYPE_NAME = bottomEditState.leaveType?.LEAVE_TYPE_NAME
                                    // For half-leave values "1" or "2", the leave-side times, memo
                                    // and workplace are used, and the leave id, name and flag set
                                    // above are kept. Example: halfLeaveType "1" with leave times
                                    // 09:00–13:00 saves SCH_TYPE "1" with those times. Any other
                                    // value, including null, keeps type "3".
                                    if (bottomEditState.halfLeaveType == "1" || bottomEditState.halfLeaveType == "2") {
                                        // 반차는 근무 스케줄로 저장
                                        schedule.SCH_TYPE = "1"
                                        schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeWork)
                                        schedule.SCH_ATTENDANCE_TIME = bottomEditState.leaveAttendanceTime?.let {
                                            it.format(DateTimePrintFormat.HHmm)
                                        }
                                        schedule.SCH_QUITTING_TIME = bottomEditState.leaveQuittingTime?.let {
                                            it.format(DateTimePrintFormat.HHmm)
                                        }
                                        schedule.SCH_BREAK_TIME = bottomEditState.leaveRestTime?.let {
                                            it.format(DateTimePrintFormat.HHmm)
                                        }
                                        schedule.SCH_ETC_MEMO = bottomEditState.leaveMemo
                                        schedule.SCH_WORKPLACE_ID = bottomEditState.leaveWorkplace?.workplaceId
                                        schedule.SCH_WORKPLACE_NAME = bottomEditState.leaveWorkplace?.workplaceName
                                    } else {
                                        // A full leave sets only the type name, so no times, memo
                                        // or workplace are written.
                                        schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeLeave)
                                    }
                                }

                                "4" -> {
                                    // Training reuses the attendance and quitting fields for its
                                    // start and end times. No break time is set.
                                    schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeTraining)
                                    schedule.SCH_ATTENDANCE_TIME = bottomEditState.trainingStartTime?.let {
                                        it.format(DateTimePrintFormat.HHmm)
                                    }
                                    schedule.SCH_QUITTING_TIME = bottomEditState.trainingEndTime?.let {
                                        it.format(DateTimePrintFormat.HHmm)
                                    }
                                    schedule.SCH_ETC_MEMO = bottomEditState.trainingMemo
                                }

                                "9" -> {
                                    schedule.SCH_TYPE_NAME = context.getString(R.string.scheduleTypeEtc)
                                    schedule.SCH_ETC_MEMO = bottomEditState.etcMemo
                                }
                            }
                            // This is reached only when isValidInput() was true. The caller then
                            // stamps the cell's identity and may launch its follow-up on the
                            // shared scope.
                            onEditSchedule.invoke(schedule)
                        }
                    },
                )
            }
        }
    }
}

// ========================================================================
// 스케줄 타입 선택 칩
@Composable
private fun DirectInputTypeContent(
    modifier: Modifier = Modifier,
    schType: String,
    onSelectType: (String) -> Unit,
) {
    // The row scrolls with its own remembered scroll state. Every chip follows the same scheme:
    // when its code equals schType it gets a primary fill and border with background-colored text,
    // otherwise a divider border and secondary text.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
    ) {
        Spacer(
            modifier = Modifier.width(16.dp),
        )
        // The work chip is first and has no outer padding. It sits directly after the 16.dp
        // leading spacer, while each later chip adds 8.dp on its start.
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "1") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeWork),
            textColor = if (schType == "1") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "1") ColorPalette.primary else ColorPalette.background,
            onClick = { onSelectType.invoke("1") }
        )
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "2") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeDayOff),
            textColor = if (schType == "2") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "2") ColorPalette.primary else ColorPalette.background,
            outerPadding = PaddingValues(start = 8.dp),
            onClick = { onSelectType.invoke("2") }
        )
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "3") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeLeave),
            textColor = if (schType == "3") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "3") ColorPalette.primary else ColorPalette.background,
            outerPadding = PaddingValues(start = 8.dp),
            onClick = { onSelectType.invoke("3") }
        )
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "4") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeTraining),
            textColor = if (schType == "4") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "4") ColorPalette.primary else ColorPalette.background,
            outerPadding = PaddingValues(start = 8.dp),
            onClick = { onSelectType.invoke("4") }
        )
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "9") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeEtc),
            textColor = if (schType == "9") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "9") ColorPalette.primary else ColorPalette.background,
            outerPadding = PaddingValues(start = 8.dp),
            onClick = { onSelectType.invoke("9") }
        )
        // Choosing "0" shows no form. On confirm, the saved schedule carries only the type and its
        // empty-type name.
        IOCapsuleButton(
            size = ButtonSize.Type.SMALL,
            border = ButtonBorder.Line(if (schType == "0") ColorPalette.primary else ColorPalette.divider),
            text = stringResource(id = R.string.scheduleTypeEmpty),
            textColor = if (schType == "0") ColorPalette.background else ColorPalette.textSecondary,
            backgroundColor = if (schType == "0") ColorPalette.primary else ColorPalette.background,
            outerPadding = PaddingValues(start = 8.dp),
            onClick = { onSelectType.invoke("0") }
        )

        // The trailing spacer mirrors the leading 16.dp, so the last chip can scroll clear of the
        // edge.
        Spacer(modifier = Modifier.width(16.dp))
    }
}


// ========================================================================
// 템플릿 목록 UI
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TemplateContent(
    viewModel: ScheduleExcelBottomEditContentViewModel,
    modifier: Modifier = Modifier,
    onSelectTemplate: (ScheduleData) -> Unit,
) {
    // This reads the view model's templates flow filled by loadTemplates. It is separate from the
    // local recency list that feeds the floating bar.
    val templates by viewModel.templates.collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            stringResource(id = R.string.template),
            Modifier
                .weight(1f)
                .padding(end = 8.dp),
            ColorPalette.primary,
            16.sp,
            IOTypeface.SEMI_BOLD,
        )
        // The text and the icon next to it both call onClickEditTemplate.
        IOText(
            stringResource(id = R.string.templateEdit),
            Modifier.singleClickable(false) { viewModel.onClickEditTemplate() },
            ColorPalette.textSecondary,
            14.sp,
        )
        Image(
            painterResource(id = R.drawable.templateEditIcon),
            null,
            Modifier
                .size(14.dp)
                .padding(start = 2.dp)
                .singleClickable(false) { viewModel.onClickEditTemplate() },
            colorFilter = ColorFilter.tint(ColorPalette.textSecondary),
        )
    }
    // FlowRow wraps the chips onto new lines, with 8.dp gaps both across and between rows.
    FlowRow(
        modifier = Modifier
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The default chip always comes first, followed by the loaded templates in flow order.
        // Both kinds log the same chip event before forwarding the schedule.
        DefaultTemplateChip { schedule ->
            Analysis.EventLogger.log(Action.EditBsTempChip, UserConfig.userId)
            onSelectTemplate.invoke(schedule)
        }
        templates.forEach {
            TemplateChip(it) { schedule ->
                Analysis.EventLogger.log(Action.EditBsTempChip, UserConfig.userId)
                onSelectTemplate.invoke(schedule)
            }
        }
    }
}

// ========================================================================
// 템플릿 입력 선택 시 상태 관리
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TemplateInputContent(
    viewModel: ScheduleExcelBottomEditContentViewModel,
    scrollState: ScrollState,
    sheetState: SheetState,
    sheetHeight: OffsetWrapper,
    templates: List<SCHTempletData>,
    onSelectedTemplate: (ScheduleData) -> Unit,
    onClickTemplate: () -> Unit,
) {
    // Only the workplace is read from the direct-input state here. It is shown in the section and
    // copied into work templates.
    val uiState by viewModel.directInputUiState.collectAsState()
    val templateScrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The column scrolls with the scrollState passed in by the parent. That same object is
        // handed to the block launched after a selection, so that block acts on this column's
        // scroll.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState)
        ) {
            // Dismissing the workplace section calls onClickTemplate. That resets the view model's
            // workplace and, for a work cell, clears it in the spreadsheet too.
            CommonSection(
                required = false,
                highlighted = false,
                title = stringResource(id = R.string.workplace),
                value = uiState.workplace?.workplaceName,
                onClick = { viewModel.onClickSelectWorkplace(uiState.workplace) },
                onDismiss = onClickTemplate
            )

            TemplateContent(
                viewModel = viewModel,
                modifier = Modifier.padding(top = 20.dp),
                onSelectTemplate = { schedule ->
                    if (schedule.SCH_TYPE == "1") {
                        // Only work-type templates take the currently chosen workplace, replacing
                        // whatever the template carried. With no workplace chosen, both fields
                        // become null.
                        schedule.SCH_WORKPLACE_ID = uiState.workplace?.workplaceId
                        schedule.SCH_WORKPLACE_NAME = uiState.workplace?.workplaceName
                        val workplace = Workplace()
                        workplace.workplaceId = uiState.workplace?.workplaceId
                        workplace.workplaceName = uiState.workplace?.workplaceName
                        viewModel.updateWorkplace(workplace)
                    }
                    onSelectedTemplate.invoke(schedule)
                },
            )
        }
        // The floating bar exists only when the recency list is non-empty. Since that list is
        // filled only by selections made while the sheet is expanded, the bar appears only after
        // such a selection for the current group.
        if (templates.isNotEmpty()) {
            val buttonHeight = dpToPx(48.dp)
            // The offset uses the same arithmetic as the direct-input button, with a 101.dp-based
            // height. Example: base 1100 px minus sheet offset 700 px gives 400, which leaves room
            // for a 144 px bar.
            val sheetOffset = -sheetState.requireOffset() + sheetHeight.value
            // The bar fades in starting from 0.3 alpha rather than from fully transparent.
            AnimatedVisibility(
                visible = sheetOffset - buttonHeight > 0f,
                enter = fadeIn(initialAlpha = 0.3f),
                exit = fadeOut()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset { IntOffset(0, sheetOffset.toInt()) }
                ) {
                    HorizontalDivider(color = ColorPalette.divider)
                    // The 44.dp strip paints the background color so the list underneath does not
                    // show through. It scrolls horizontally with its own remembered state.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(ColorPalette.background)
                            .horizontalScroll(templateScrollState),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each chip is preceded by a 12.dp spacer, and one more closes the row.
                        // Chips here log the Ov event, which differs from the chips in the main
                        // list.
                        templates.forEach {
                            Spacer(modifier = Modifier.width(12.dp))
                            TemplateChip(it, true) { schedule ->
                                Analysis.EventLogger.log(Action.EditBsTempChipOv, UserConfig.userId)
                                onSelectedTemplate.invoke(schedule)
                            }
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            }
        }
    }
}
