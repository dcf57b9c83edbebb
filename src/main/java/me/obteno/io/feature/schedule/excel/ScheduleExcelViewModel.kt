/*
 * Backs a spreadsheet-style schedule grid with one row of day cells per user, read by the UI
 * through state flows and one-off events. On creation it reads the saved search filter, fills the
 * group, workplace or user list for the saved search type and loads schedules. Changing the date
 * range or the search filter clears pending edits and reloads. Edits are stored twice: on each
 * cell's editSchedule for display, and in schedulesByUser keyed by user id as (original, edited)
 * pairs. checkSchedules validates those pairs and editSchedules submits them. Selection, scroll
 * state and bottom-sheet events are driven by cell taps and by the apply methods.
 */
package me.obteno.io.feature.schedule.excel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import calendar.CalendarDates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.util.ServerClock
import app.util.countDaysInclusive
import app.util.format
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Schedule
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.WeekDateTime
import app.util.isSameDay
import app.util.isSameMonth
import app.util.isSameYear
import me.obteno.design_system.modal.CalendarItem
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.domain.usecase.schedule.CheckValidSchedules
import me.obteno.domain.usecase.schedule.GetColleagueSchedules
import me.obteno.domain.usecase.schedule.GetGroupsSchedules
import me.obteno.domain.usecase.schedule.GetScheduleExcelFilter
import me.obteno.domain.usecase.schedule.GetUsersSchedules
import me.obteno.domain.usecase.schedule.GetWorkplacesSchedules
import me.obteno.domain.usecase.schedule.SetScheduleExcelFilter
import me.obteno.domain.usecase.schedule.UpdateUsersSchedules
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import me.obteno.io.feature.schedule.calendar.EditSchedule
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.ViolationsByRule
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import util2.parseDateTime
import app.resources2.StringIds
import schedule.ui.ScheduleExcelUiState
import me.obteno.io.cps.R

/**
 * The screen config arrives through assisted injection at creation time; every other constructor
 * argument is a use case the graph supplies.
 */
class ScheduleExcelViewModel @AssistedInject constructor(
    @Assisted internal val config: ScheduleExcelConfig,
    internal val getScheduleExcelFilter: GetScheduleExcelFilter,
    internal val setScheduleExcelFilter: SetScheduleExcelFilter,
    internal val getGroupsSchedules: GetGroupsSchedules,
    internal val getWorkplacesSchedules: GetWorkplacesSchedules,
    internal val getUsersSchedules: GetUsersSchedules,
    internal val getColleagueSchedules: GetColleagueSchedules,
    internal val checkRuleSchedules: CheckRuleSchedules,
    internal val checkValidSchedules: CheckValidSchedules,
    internal val updateUsersSchedules: UpdateUsersSchedules,
) : BaseViewModel() {

    /**
     * Dagger generates this factory; the config is the only value the caller passes when it
     * creates the view model.
     */
    @AssistedFactory
    interface Factory {
        fun create(@Assisted config: ScheduleExcelConfig): ScheduleExcelViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory and config in a ViewModelProvider.Factory, so the view model
         * can be obtained through a ViewModelProvider.
         */
        fun create(
            assistedFactory: Factory,
            config: ScheduleExcelConfig,
        ): ViewModelProvider.Factory {
            return ScheduleExcelViewModelFactory(assistedFactory, config)
        }
    }

    // region Constants & Configurations

    private val firstDayOfWeek = IODayOfWeek.fromIndex(ClientConfig.weekStart)

    // endregion

    // region State Flows & Events

    // Excel Mode
    internal val _excelModeFlow = MutableStateFlow(ExcelMode.VIEW)
    val excelModeState = _excelModeFlow.asStateFlow()

    /**
     * Edit mode changes three things: taps on approved-leave cells are refused, tapping the
     * selected cell toggles the bottom sheet, and loadSchedules reattaches pending edits to cells.
     */
    internal fun isEditMode() = _excelModeFlow.value == ExcelMode.EDIT

    // Dates
    var startDate: WeekDateTime? = null
    /**
     * Only setFilterWeek assigns startDate and endDate; the week branch of buildTitle reads their
     * week numbers.
     */
    var endDate: WeekDateTime? = null

    // Bottom Sheet
    internal val _bottomSheetVisibleFlow = MutableStateFlow(true)
    /**
     * Starts visible. Besides showing the sheet, this value sets the direction moveCellFocus steps
     * in.
     */
    val bottomSheetVisibleState = _bottomSheetVisibleFlow.asStateFlow()

    // Event Flow
    internal val _eventFlow = MutableSharedFlow<ScheduleExcelEvent>()
    /**
     * The flow is created with no replay or buffer, so an event emitted while nothing collects is
     * dropped, and emit suspends until every current collector has received it.
     */
    val events = _eventFlow.asSharedFlow()

    sealed class ScheduleExcelEvent {
        data class ShowScheduleValidFail(val user: User, val result: ScheduleValidCheckResult) :
            ScheduleExcelEvent()

        // Holds only users with at least one violated rule, each paired with that user's
        // violations.
        data class ShowScheduleRuleFail(val result: List<Pair<User, List<ViolationsByRule>>>) :
            ScheduleExcelEvent()

        data object ShowBottomSheet : ScheduleExcelEvent()
        data object HideBottomSheet : ScheduleExcelEvent()
        data object ScheduleValidSuccess : ScheduleExcelEvent()
        // Emitted when a cell with approved leave is tapped in edit mode; the selection stays as
        // it was.
        data class ShowEditFailLeave(val user: User, val schedule: ScheduleData) :
            ScheduleExcelEvent()

        data object ScheduleUpdateSuccess : ScheduleExcelEvent()
        data class ShowAttendanceClosePopup(
            val executions: List<Any?>,
        ) : ScheduleExcelEvent()
    }

    // Cell View Mode
    private val _cellViewModeFlow = MutableStateFlow(ScheduleCellViewMode.Template)
    val cellViewModeState = _cellViewModeFlow.asStateFlow()

    // Duty Type Selection
    internal val _selectedTypeFlow = MutableStateFlow("11")
    /**
     * Sent as the sort type with every schedule request. setSelectedType reloads only when the
     * value actually changes.
     */
    val selectedTypeState = _selectedTypeFlow.asStateFlow()

    // Search Type
    internal val _searchTypeFlow = MutableStateFlow(Schedule.Search.GROUP)
    /**
     * Decides which of the three lists below feeds the schedule requests, the search label and
     * countSearchItems.
     */
    val searchTypeState = _searchTypeFlow.asStateFlow()

    var groupList = listOf<Group>()
        internal set
    var workplaceList = listOf<Workplace>()
        internal set
    var userList = listOf<User>()
        internal set

    // Search Label
    internal val _searchLabelFlow = MutableStateFlow(buildGroupLabel())
    /**
     * Built while groupList is still empty, so the label starts as "Error" until init or a search
     * update replaces it.
     */
    val searchLabelState = _searchLabelFlow.asStateFlow()

    // endregion

    // region Calendar

    private val dateList: List<DateTime> = CalendarDates.getDaysOf(ServerClock.now())
    /**
     * The first entry, the day item, is the starting calendarType.
     */
    val viewModes = listOf(
        CalendarItem.DayItem(42), CalendarItem.WeekItem(6), CalendarItem.MonthItem(1)
    )
    var calendarType = viewModes[0]
        private set
    /**
     * The starting range spans the dates CalendarDates returns for the server's current time.
     */
    var startDateTime = dateList.first()
        private set
    var endDateTime = dateList.last()
        private set

    /**
     * Property initializers run in order, so calendarType and the range already hold values here.
     * Because calendarType is the day item at this point, the week-only reads of startDate and
     * endDate are not reached.
     */
    private val _titleTextFlow = MutableStateFlow(buildTitle())
    val titleTextState = _titleTextFlow.asStateFlow()

    // Loading
    internal val _loadingFlow = MutableStateFlow(false)
    val loadingState = _loadingFlow.asStateFlow()

    /**
     * Set by resetSelectedCell to the state as it was, selection included, just before the
     * selection is cleared.
     */
    var cellStateSnapshot: ScheduleExcelUiState? = null

    // endregion

    // region UI State

    internal val _uiStateFlow = MutableStateFlow(
        ScheduleExcelUiState.create(
            startDateTime,
            endDateTime,
            createDateList(startDateTime, endDateTime)
        )
    )
    /**
     * Starts with the default range and its dates; users and cells are filled once loadSchedules
     * returns.
     */
    val uiState = _uiStateFlow.asStateFlow()

    // Scroll Mode
    var scrollState = ScheduleExcelScrollState.NONE
        /**
         * Set to SCROLL whenever a new selection should be scrolled into view; resetScrollState
         * puts it back to NONE.
         */
        internal set

    // Edit Schedules
    private val _hasPendingChangesFlow = MutableStateFlow(false)
    val hasPendingChangesState = _hasPendingChangesFlow.asStateFlow()
    /**
     * One list per user id holding (original, edited) pairs. The apply methods remove any earlier
     * entry for the same date, which keeps one pair per date.
     */
    internal val schedulesByUser = hashMapOf<String, MutableList<EditSchedule>>()

    // endregion

    // region Exception Handler

    override val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    // endregion

    // region Initialization

    init {
        // The saved filter is read first so that the first load uses the saved search type and
        // lists.
        launchSafety {
            // When there are no managed groups, the user's own group is the only group offered.
            val managedGroups = UserConfig.managedGroupList
                ?.map { it.toGroup() }
                ?: listOf(Group(UserConfig.groupId, UserConfig.groupName))

            // The result's type picks the branch below. Only the group branch has a fallback, the
            // managed groups; missing workplaces or users become an empty list and a label of
            // "Error".
            getScheduleExcelFilter(
                GetScheduleExcelFilter.ExcelFilterRequest(
                    managedGroups = managedGroups
                )
            ).let { result ->
                _searchTypeFlow.update { result.type }

                when (result.type) {
                    Schedule.Search.GROUP -> {
                        groupList = result.groups ?: managedGroups
                        _searchLabelFlow.update { buildGroupLabel() }
                    }

                    Schedule.Search.WORKPLACE -> {
                        workplaceList = result.workplaces ?: listOf()
                        _searchLabelFlow.update { buildWorkplaceLabel() }
                    }

                    Schedule.Search.USER -> {
                        userList = result.users ?: listOf()
                        _searchLabelFlow.update { buildUserLabel() }
                    }
                }

                // Runs only after the list for the saved type has been set, so the first request
                // uses the saved filter.
                loadSchedules()
            }
        }
    }

    // endregion

    internal fun hasSelectedCell() = _uiStateFlow.value.selectedCell != null

    // region Search Label Builders

    internal fun buildGroupLabel(): String {
        // With an empty list the label reads "Error"; otherwise it names only the first entry,
        // however many are selected.
        if (groupList.size == 0) return "Error"
        return "${groupList.first().groupName}"
    }

    internal fun buildUserLabel(): String {
        if (userList.size == 0) return "Error"
        return "${userList.first().userName}"
    }

    internal fun buildWorkplaceLabel(): String {
        if (workplaceList.size == 0) return "Error"
        return "${workplaceList.first().workplaceName}"
    }

    /**
     * Counts only the list for the current search type, since the other two may still hold older
     * selections.
     */
    fun countSearchItems(): Int {
        return when (_searchTypeFlow.value) {
            Schedule.Search.GROUP -> groupList.size
            Schedule.Search.WORKPLACE -> workplaceList.size
            Schedule.Search.USER -> userList.size
        }
    }

    // endregion

    // region Title & Date Utilities

    private fun buildTitle(): String {
        // Formats the range for the current view. Day view on a single day gives one full date.
        // Within one year the end drops its year. Across years both ends are printed in full.
        return when (calendarType) {
            is CalendarItem.DayItem -> {
                when {
                    startDateTime.isSameDay(endDateTime) -> startDateTime.format(DateTimePrintFormat.yyyyMMddEEE)

                    startDateTime.isSameYear(endDateTime) -> {
                        "${startDateTime.format(DateTimePrintFormat.yyyyMMddEEE)}" +
                                "~${endDateTime.format(DateTimePrintFormat.MMddEEE)}"
                    }

                    else -> {
                        "${startDateTime.format(DateTimePrintFormat.yyyyMMddEEE)}" +
                                "~${endDateTime.format(DateTimePrintFormat.yyyyMMddEEE)}"
                    }
                }
            }

            is CalendarItem.WeekItem -> {
                val year = startDateTime.year
                // The week branch prints week-of-year numbers padded to two digits. For example,
                // weeks 3 to 7 of the same year give "year.W03~W07", and a range crossing a year
                // prints both years.
                val month = "%02d".format(startDate!!.weekOfWeekYear)

                when {
                    startDateTime.isSameDay(endDateTime) -> "$year.W$month"

                    startDateTime.isSameYear(endDateTime) -> {
                        val to = "%02d".format(endDate!!.weekOfWeekYear)
                        "$year.W$month~W$to"
                    }

                    else -> {
                        val to = endDateTime.year
                        val days = "%02d".format(endDate!!.weekOfWeekYear)
                        "$year.W$month~$to.W$days"
                    }
                }
            }

            is CalendarItem.MonthItem -> {
                when {
                    // Month view shows one month when both ends fall in the same month, otherwise
                    // a start~end pair of months.
                    startDateTime.isSameMonth(endDateTime) -> startDateTime.format(DateTimePrintFormat.yyyyMM)

                    else -> {
                        "${startDateTime.format(DateTimePrintFormat.yyyyMM)}" +
                                "~${endDateTime.format(DateTimePrintFormat.yyyyMM)}"
                    }
                }
            }
        }
    }

    /**
     * Both ends are included. If end falls 6 days after start, the list holds 7 dates, start
     * through end.
     */
    internal fun createDateList(start: DateTime, end: DateTime): List<DateTime> {
        val days = start.countDaysInclusive(end)
        return List(days) { index -> start.plusDays(index) }
    }

    /**
     * In week view endDateTime is the start of the last week, so 6 days are added. For two weeks,
     * the end is start plus 7 days; adding 6 gives an end 13 days after start, which counts as 14
     * days.
     */
    fun getDayCount(): Int {
        val endDays =
            if (calendarType is CalendarItem.WeekItem) endDateTime.plusDays(6) else endDateTime
        return startDateTime.countDaysInclusive(endDays).toInt()
    }

    fun countUsers(): Int = _uiStateFlow.value.users.size

    // endregion

    // region Cell Navigation
    internal fun findNextEditableCell(f: ScheduleExcelUiState, editSchedule: ScheduleData): ExcelCell? {
        // Walks from the cell of editSchedule's date in the selected user's row. It stops at the
        // first editable cell or at a cell with no schedule, and returns null after coming back to
        // the start. Every row is assumed to be as long as the selected user's row.
        val maxU = f.schedules.size
        val maxS = f.schedules[f.selectedUserIndex].size
        var scheduleIndex = f.schedules[f.selectedUserIndex].indexOfFirst { it.schedule?.SCH_DATE == editSchedule.SCH_DATE }
        var userIndex = f.selectedUserIndex
        val startUserIndex = userIndex
        val startScheduleIndex = scheduleIndex
        do {
            val result = moveCellFocus(scheduleIndex, maxS, userIndex, maxU)
            scheduleIndex = result.first
            userIndex = result.second
            val schedule = f.schedules[userIndex][scheduleIndex].schedule
            // In Kotlin a do-while condition can read values declared in the loop body, which is
            // why this value is built inside the loop.
            val isTurnAround = startUserIndex == userIndex && startScheduleIndex == scheduleIndex
        } while (schedule != null && !schedule.editable(true) && !isTurnAround)
        // The loop's value is out of scope here, so the check is made again to tell a wrap-around
        // from a found cell.
        val isTurnAround = startUserIndex == userIndex && startScheduleIndex == scheduleIndex
        if (isTurnAround) return null
        return f.schedules[userIndex][scheduleIndex]
    }

    // Moves along the row while the bottom sheet is shown, otherwise down the column, wrapping to the start
    private fun moveCellFocus(x: Int, maxX: Int, y: Int, maxY: Int): Pair<Int, Int> {
        // x is the day column and y the user row. With the sheet shown and 7 columns, (6, 2) moves
        // to (0, 3), and the last cell of the last row goes to (0, 0). With the sheet hidden and 5
        // rows, (3, 4) moves to (4, 0).
        return if (bottomSheetVisibleState.value) {
            if (x < maxX - 1) {
                Pair(x + 1, y)
            } else {
                if (y < maxY - 1) Pair(0, y + 1) else Pair(0, 0)
            }
        } else {
            if (y < maxY - 1) {
                Pair(x, y + 1)
            } else {
                if (x < maxX - 1) Pair(x + 1, 0) else Pair(0, 0)
            }
        }
    }

    fun resetScrollState() {
        scrollState = ScheduleExcelScrollState.NONE
    }

    fun resetSelectedCell() {
        // copy() is a shallow data-class copy, so the snapshot shares the cell lists with the live
        // state.
        cellStateSnapshot = _uiStateFlow.value.copy()
        _uiStateFlow.update { it.copy(selectedCell = null) }
    }

    // endregion

    // region Scroll

    fun scrollToDate(index: Int) {
        // index must be a valid position in dateList.
        val dateTime = _uiStateFlow.value.dateList[index]
        val time = _uiStateFlow.value.selectedCell?.date
        // Does nothing when no cell is selected or the selection is already on that date.
        if (time == null || time.isSameDay(dateTime)) return

        // The date's index is used directly as the cell index in the selected user's row, so that
        // row's cells must line up with dateList.
        val excelCell = _uiStateFlow.value.schedules[_uiStateFlow.value.selectedUserIndex][index]
        scrollState = ScheduleExcelScrollState.SCROLL
        _uiStateFlow.update { it.copy(selectedCell = excelCell) }
    }

    // endregion

    // region Cell Selection & Edit Mode

    fun onSelectCell(cell: ExcelCell) {
        // Edit Fail
        if (isEditMode()) {
            // A cell with approved leave cannot be edited. The tap only raises an event, and the
            // selection and bottom sheet stay as they were.
            if (cell.schedule?.hasApprovedLeave() == true) {
                viewModelScope.launch {
                    // If the cell's user is not in the loaded users, no event is emitted.
                    val user =
                        uiState.value.users.firstOrNull { it.userId == cell.schedule!!.USER_ID }
                            ?: return@launch
                    _eventFlow.emit(
                        ScheduleExcelEvent.ShowEditFailLeave(
                            user,
                            cell.schedule!!
                        )
                    )
                }
                return
            }
        }

        // Toggle Modal View
        val isClickedCell = _uiStateFlow.value.selectedCell == cell
        // In edit mode a second tap on the selected cell keeps the selection and toggles the
        // sheet, which also flips the direction moveCellFocus steps in.
        if (isEditMode() && isClickedCell) {
            _bottomSheetVisibleFlow.value = !_bottomSheetVisibleFlow.value
            return
        }

        if (!isClickedCell) {
            // Scrolling is requested only for a first selection. View mode scrolls only when the
            // user's row index is above 3, so rows 0 to 3 never scroll, and a user not found gives
            // -1. Edit mode always scrolls.
            if (_uiStateFlow.value.selectedCell == null) {
                if (!isEditMode()) {
                    val userIndex =
                        _uiStateFlow.value.users.indexOfFirst { it.userId == cell.schedule?.USER_ID }
                    if (userIndex > 3) scrollState = ScheduleExcelScrollState.SCROLL
                } else scrollState = ScheduleExcelScrollState.SCROLL
            }
            _uiStateFlow.update { it.copy(selectedCell = cell) }
        } else {
            // Reached only in view mode: a second tap on the selected cell clears the selection.
            _uiStateFlow.update { it.copy(selectedCell = null) }
        }

        // Runs after the selection update above. A repeat tap hides the sheet and a new cell shows
        // it.
        viewModelScope.launch {
            if (isClickedCell) _eventFlow.emit(ScheduleExcelEvent.HideBottomSheet)
            else _eventFlow.emit(ScheduleExcelEvent.ShowBottomSheet)
        }
    }

    // endregion

    // region Calendar Navigation

    fun setFilterWeek(
        type: CalendarItem,
        startDate: WeekDateTime,
        endDate: WeekDateTime,
    ) {
        // Both ends snap to the start of their week, so endDateTime is the start of the last week
        // and loadSchedules adds 6 days to it. The range fields are set before buildTitle reads
        // them.
        calendarType = type
        val start = startDate.startOfWeek(firstDayOfWeek)
        val end = endDate.startOfWeek(firstDayOfWeek)
        startDateTime = start
        endDateTime = end
        this.startDate = startDate
        this.endDate = endDate
        _titleTextFlow.update { buildTitle() }
        resetPendingChanges()
        loadSchedules()
    }

    /**
     * Two phases, each running one child coroutine per user with pending edits and waiting for all
     * of them with joinAll. Validity results are read from userValidList and rule results from
     * userRuleList. A validity failure ends the check before any rule check runs.
     */
    fun checkSchedules() {
        launchSafety {

            uiEventFlow.emit(UiEvent.ShowProgress)

            val userValidList = hashMapOf<String, ScheduleValidCheckResult>()
            schedulesByUser.map {
                launch(
                    block = ScheduleExcelViewModelCheckSchedulesClosure1x1x1(
                        this@ScheduleExcelViewModel, it.key, it.value, userValidList
                    )
                )
            }.joinAll()

            var errUser: User? = null
            var errValid: ScheduleValidCheckResult? = null
            // Only one failing user is reported. When several fail, the last one met in HashMap
            // iteration wins, and that order is not insertion order.
            userValidList.forEach {
                if (!it.value.isValidOK()) {
                    errValid = it.value
                    // first throws if the key matches none of the loaded users.
                    errUser = _uiStateFlow.value.users.first { user -> user.userId == it.key }
                }
            }

            // Progress is dismissed before any outcome event is emitted.
            uiEventFlow.emit(UiEvent.DismissProgress)
            // 제약 스케줄
            errUser?.let { user ->
                errValid?.let { valid ->
                    _eventFlow.emit(ScheduleExcelEvent.ShowScheduleValidFail(user, valid))
                    return@launchSafety
                }
            }

            // With the assignment rule turned off in the client config, passing the validity check
            // is enough for success.
            if (!ClientConfig.isUseScheduleAssignmentRule) {
                _eventFlow.emit(ScheduleExcelEvent.ScheduleValidSuccess)
                return@launchSafety
            }

            val userRuleList = hashMapOf<String, List<ViolationsByRule>>()
            schedulesByUser.map {
                launch(
                    block = ScheduleExcelViewModelCheckSchedulesClosure1x3x1(
                        this@ScheduleExcelViewModel, it.key, it.value, userRuleList
                    )
                )
            }.joinAll()

            // Users with no violations are dropped; the rest are paired with their User from the
            // current state, and first throws if one is missing.
            val failRuleList = userRuleList
                .filter { it.value.isNotEmpty() }
                .map {
                    val user = uiState.value.users.first { f -> f.userId == it.key }
                    return@map user to it.value
                }

            if (failRuleList.isEmpty()) {
                _eventFlow.emit(ScheduleExcelEvent.ScheduleValidSuccess)
                return@launchSafety
            }

            uiEventFlow.emit(UiEvent.DismissProgress)
            _eventFlow.emit(ScheduleExcelEvent.ShowScheduleRuleFail(failRuleList))

        }
    }

    /**
     * Unlike setFilterWeek, the range is taken as given. startDate and endDate are left as they
     * were, yet in week view loadSchedules still adds 6 days to the end.
     */
    fun setDateRange(
        type: CalendarItem,
        startDate: DateTime,
        endDate: DateTime,
    ) {
        calendarType = type
        startDateTime = startDate
        endDateTime = endDate
        _titleTextFlow.update { buildTitle() }
        resetPendingChanges()
        loadSchedules()
    }

    /**
     * Only the edit records and the pending flag are cleared. Cells keep their editSchedule until
     * the reload that follows in each caller rebuilds them.
     */
    internal fun resetPendingChanges() {
        schedulesByUser.clear()
        _hasPendingChangesFlow.update { false }
    }

    /**
     * The selected user's row must hold a cell of this date, otherwise first throws. A cell with
     * no schedule is left untouched, and no record is kept when there is no selected user.
     */
    fun applyEditedSchedule(editSchedule: ScheduleData) {
        val f = _uiStateFlow.value

        f
            .schedules[f.selectedUserIndex]
            .first {
                it.schedule?.SCH_DATE == editSchedule.SCH_DATE
            }
            .let { scheduleData ->
                val prevSchedule = scheduleData.schedule
                if (prevSchedule != null) {
                    scheduleData.editSchedule = editSchedule
                    f.selectedUser?.userId?.let { userId ->
                        val items = schedulesByUser.getOrElse(userId) { mutableListOf() }
                        // Drops any earlier edit of the same date, so a re-edit replaces it
                        // instead of adding a second pair.
                        items.removeIf { it.editSchedule.SCH_DATE == editSchedule.SCH_DATE }
                        items.add(EditSchedule(prevSchedule, editSchedule))
                        // getOrElse does not insert the new list, so it is stored here explicitly.
                        schedulesByUser[userId] = items
                    }
                }
            }
        // The cell was changed in place, and cells compare by identity: the same lists would make
        // an equal state that the flow never emits, so the edited day gets a cell of its own.
        _uiStateFlow.update { renewEditedCell(it, editSchedule) }
        // Set even when the cell had no schedule and nothing was recorded.
        _hasPendingChangesFlow.update { true }
    }

    /**
     * [state] with the selected user's cell of [editSchedule]'s date replaced by a new cell holding
     * the same schedule and edit (the selection follows it), so the state differs from the one
     * before the edit.
     */
    private fun renewEditedCell(state: ScheduleExcelUiState, editSchedule: ScheduleData): ScheduleExcelUiState {
        val userIndex = state.selectedUserIndex
        if (userIndex < 0) return state
        // When the row has no cell of that date the state is returned as is, and the update emits
        // nothing new.
        val cell = state.schedules[userIndex].firstOrNull { it.schedule?.SCH_DATE == editSchedule.SCH_DATE } ?: return state
        val renewed = ExcelCell(cell.date, cell.schedule, cell.editSchedule)
        return state.copy(
            schedules = state.schedules.mapIndexed { index, row ->
                if (index == userIndex) row.map { if (it === cell) renewed else it } else row
            },
            selectedCell = if (state.selectedCell === cell) renewed else state.selectedCell,
        )
    }

    /**
     * The selection is cleared inside a launched coroutine, so it takes effect after this call
     * returns, not before.
     */
    fun clearSelectedState() {
        viewModelScope.launch {
            scrollState = ScheduleExcelScrollState.NONE
            _uiStateFlow.update { it.copy(selectedCell = null) }
            _eventFlow.emit(ScheduleExcelEvent.HideBottomSheet)
        }
    }

    /**
     * Each user's pairs become one request entry: user id and group id taken from the first
     * original schedule, empty string when null, and the edited schedules with one per date. Each
     * list must be non-empty, because first() throws on an empty list.
     */
    fun editSchedules() {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            updateUsersSchedules(
                UpdateUsersSchedules.RequestValues(
                    editSchedules = schedulesByUser.values.map { edits ->
                        Triple(
                            edits.first().schedule.USER_ID ?: "",
                            edits.first().schedule.GROUP_ID ?: "",
                            edits.map { it.editSchedule }.distinctBy { it.SCH_DATE })
                    },
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            _eventFlow.emit(ScheduleExcelEvent.ScheduleUpdateSuccess)
            // The reload and the switch back to view mode run only after the update returns; if
            // the update fails, launchSafety ends the block and the pending edits stay in place.
            loadSchedules()
            onChangeExcelMode(ExcelMode.VIEW)
        }
    }

    /**
     * Finds the row whose first cell belongs to userId, then selects the earliest edited cell on
     * or after date. Nothing happens if the row or such a cell is missing.
     */
    fun focusToFucusableEditedCell(userId: String, date: DateTime) {
        viewModelScope.launch {
            val findUser = _uiStateFlow.value.schedules
                .firstOrNull { it.firstOrNull()?.schedule?.USER_ID == userId } ?: return@launch
            val excelCell = findUser
                .filter { it.editSchedule != null && (date.isSameDay(it.date) || it.date.isAfter(date)) }
                .firstOrNull() ?: return@launch
            scrollState = ScheduleExcelScrollState.SCROLL
            _uiStateFlow.update { it.copy(selectedCell = excelCell) }
            _eventFlow.emit(ScheduleExcelEvent.ShowBottomSheet)
        }
    }

    // endregion

    // region Search Updates

    fun updateSearchGroups(groups: List<Group>) {
        // The list, type, label and pending edits change at once. The filter is saved in a
        // coroutine, and the reload runs only after the save returns.
        groupList = groups
        _searchTypeFlow.update { Schedule.Search.GROUP }
        _searchLabelFlow.update { buildGroupLabel() }
        resetPendingChanges()
        launchSafety {
            setScheduleExcelFilter(
                SetScheduleExcelFilter.RequestValues(
                    type = searchTypeState.value, groups = groups,
                )
            )
            loadSchedules()
        }
    }

    /**
     * Same sequence as updateSearchGroups, for a user search.
     */
    fun updateSearchUsers(users: List<User>) {
        userList = users
        _searchTypeFlow.update { Schedule.Search.USER }
        _searchLabelFlow.update { buildUserLabel() }
        resetPendingChanges()
        launchSafety {
            setScheduleExcelFilter(
                SetScheduleExcelFilter.RequestValues(
                    type = searchTypeState.value, users = users,
                )
            )
            loadSchedules()
        }
    }

    /**
     * Same sequence as updateSearchGroups, for a workplace search.
     */
    fun updateSearchWorkplaces(workplaces: List<Workplace>) {
        workplaceList = workplaces
        _searchTypeFlow.update { Schedule.Search.WORKPLACE }
        _searchLabelFlow.update { buildWorkplaceLabel() }
        resetPendingChanges()
        launchSafety {
            setScheduleExcelFilter(
                SetScheduleExcelFilter.RequestValues(
                    type = searchTypeState.value, workplaces = workplaces,
                )
            )
            loadSchedules()
        }
    }

    // endregion

    // region Data Loading

    private suspend fun loadOtherSchedules(
        startDateTime: DateTime,
        endDateTime: DateTime,
    ) {
        // Fetches schedules for the current search over the given range and lays them onto the
        // current grid as edits, without replacing the displayed originals.
        uiEventFlow.emit(UiEvent.ShowProgress)

        if (hasSelectedCell()) clearSelectedState()

        val schedules = when (_searchTypeFlow.value) {
            Schedule.Search.GROUP -> {
                val groupIds = groupList.mapNotNull { it.groupId }
                getGroupsSchedules(
                    GetGroupsSchedules.GroupSchedulesRequest(
                        groupIdList = groupIds,
                        startDate = startDateTime,
                        endDate = endDateTime,
                        sortType = selectedTypeState.value,
                    )
                )
            }

            Schedule.Search.WORKPLACE -> {
                val workplaceIds = workplaceList.mapNotNull { it.workplaceId }
                getWorkplacesSchedules(
                    GetWorkplacesSchedules.RequestValues(
                        workplaceIdList = workplaceIds,
                        startDate = startDateTime,
                        endDate = endDateTime,
                        sortType = selectedTypeState.value,
                    )
                )
            }

            Schedule.Search.USER -> {
                val userIds = userList.mapNotNull { it.userId }
                getUsersSchedules(
                    GetUsersSchedules.RequestValues(
                        userIdList = userIds,
                        startDate = startDateTime,
                        endDate = endDateTime,
                        sortType = selectedTypeState.value,
                    )
                )
            }
        }

        uiEventFlow.emit(UiEvent.DismissProgress)
        // Any earlier pending edits are discarded before the fetched ones are recorded.
        schedulesByUser.clear()
        val datas = _uiStateFlow.value.schedules
        datas.forEach { scheduleCells ->
            val userKey = schedules.keys.firstOrNull { user ->
                user.userId == scheduleCells
                    .first().schedule?.USER_ID
            }
            if (userKey != null) {
                val editSchedules = schedulesByUser[userKey.userId] ?: mutableListOf()
                // The fetched list is matched to cells by position, so its item at index i becomes
                // the edit for the row's cell at index i.
                schedules[userKey]?.first?.let { editDatas ->
                    for (index in scheduleCells.indices) {
                        val cellData = scheduleCells[index]
                        val prevSchedule = cellData.schedule
                        // Only editable cells take a fetched schedule; the others keep no edit.
                        if (prevSchedule != null && prevSchedule.editable(true)) {
                            val editSchedule = editDatas[index]
                            // The fetched schedule takes the cell's date. Copying from another
                            // week therefore turns that week's third day into an edit for the
                            // third day shown.
                            editSchedule.SCH_DATE =
                                prevSchedule.SCH_DATE
                            cellData.editSchedule = editSchedule
                            editSchedules.add(
                                EditSchedule(
                                    schedule = prevSchedule,
                                    editSchedule = editSchedule
                                )
                            )
                        }
                    }
                }
                // Stored even when no cell in the row was editable, which leaves an empty list.
                schedulesByUser[userKey.userId!!] = editSchedules
            }
        }

        // The cells were changed in place, so a new outer list is set for the state to differ.
        _uiStateFlow.update { it.copy(schedules = datas.toList()) }
        // True whenever at least one row matched a fetched user, even if its list is empty.
        if (schedulesByUser.isNotEmpty()) {
            _hasPendingChangesFlow.update { true }
        }
        uiEventFlow.emit(UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.otherSchedulesLoaded)))
    }

    /**
     * Colleague mode ignores the search type. In week view the request end is endDateTime plus 6
     * days, so the last week is covered in full.
     */
    internal fun loadSchedules() {
        launchSafety {
            _loadingFlow.emit(true)
            if (hasSelectedCell()) clearSelectedState()
            val endDate =
                if (calendarType is CalendarItem.WeekItem) endDateTime.plusDays(6)
                else endDateTime
            val schedules = if (config.isColleagueMode) {
                getColleagueSchedules(
                    GetColleagueSchedules.ColleagueSchedulesRequest(
                        startDate = startDateTime,
                        endDate = endDate,
                        sortType = selectedTypeState.value
                    )
                )
            } else when (_searchTypeFlow.value) {
                Schedule.Search.GROUP -> {
                    val groupIds = groupList.mapNotNull { it.groupId }
                    getGroupsSchedules(
                        GetGroupsSchedules.GroupSchedulesRequest(
                            groupIds,
                            startDateTime,
                            endDate,
                            selectedTypeState.value
                        )
                    )
                }

                Schedule.Search.WORKPLACE -> {
                    val workplaceIds = workplaceList.mapNotNull { it.workplaceId }
                    getWorkplacesSchedules(
                        GetWorkplacesSchedules.RequestValues(
                            workplaceIds,
                            startDateTime,
                            endDate,
                            selectedTypeState.value
                        )
                    )
                }

                Schedule.Search.USER -> {
                    val userIds = userList.mapNotNull { it.userId }
                    getUsersSchedules(
                        GetUsersSchedules.RequestValues(
                            userIds,
                            startDateTime,
                            endDate,
                            selectedTypeState.value
                        )
                    )
                }
            }
            // Loading is turned off only after the fetch returns.
            _loadingFlow.emit(false)
            val days = createDateList(startDateTime, endDate)
            // Users and rows come from iterating the same map, so row i belongs to user i.
            // leaveTypes follows the same order.
            val users = schedules.keys.toList()
            val excelCells = schedules.values.map { results ->
                results.first.mapNotNull { data ->
                    val time = data.SCH_DATE?.parseDateTime() ?: return@mapNotNull null
                    // In edit mode the pending edit for the same user and date is put back on the
                    // new cell, so a reload keeps edits visible. View-mode cells carry none.
                    val editSchedule = if (isEditMode()) {
                        schedulesByUser[data.USER_ID]?.firstOrNull { it.editSchedule.SCH_DATE == data.SCH_DATE }?.editSchedule
                    } else null
                    return@mapNotNull ExcelCell(time, data, editSchedule)
                }
            }.toList()
            val leaveTypes = schedules.values.map { it.second }.toList()

            _uiStateFlow.update {
                it.copy(
                    startDate = startDateTime,
                    endDate = endDate,
                    dateList = days,
                    users = users,
                    schedules = excelCells,
                    leaveTypes = leaveTypes
                )
            }
        }
    }

    fun setCellViewMode(viewMode: ScheduleCellViewMode) {
        _cellViewModeFlow.update { viewMode }
    }

    fun onChangeExcelMode(mode: ExcelMode) {
        // The mode change runs in a coroutine on viewModelScope, so it applies after this call
        // returns.
        viewModelScope.launch(block = ScheduleExcelViewModelOnChangeExcelModeClosure(mode, this))
    }

    fun setSelectedType(type: String) {
        // Unlike range and search changes, the pending edits are kept; in edit mode loadSchedules
        // puts them back on the reloaded cells.
        if (_selectedTypeFlow.value != type) {
            _selectedTypeFlow.update { type }
            loadSchedules()
        }
    }

    /**
     * Records the edit the same way applyEditedSchedule does, then moves the selection to the next
     * editable cell.
     */
    fun applyEditedScheduleAndSelect(editSchedule: ScheduleData) {
        val f = _uiStateFlow.value

        f
            .schedules[f.selectedUserIndex]
            .first {
                it.schedule?.SCH_DATE == editSchedule.SCH_DATE
            }
            .let { scheduleData ->
                val prevSchedule = scheduleData.schedule
                if (prevSchedule != null) {
                    scheduleData.editSchedule = editSchedule
                    f.selectedUser?.userId?.let { userId ->
                        val items = schedulesByUser.getOrElse(userId) { mutableListOf() }
                        items.removeIf { it.editSchedule.SCH_DATE == editSchedule.SCH_DATE }
                        items.add(EditSchedule(prevSchedule, editSchedule))
                        schedulesByUser[userId] = items
                    }
                }
                // The search starts from the state read before the update and follows the bottom
                // sheet's current direction.
                val nextCell = findNextEditableCell(f, editSchedule)
                if (nextCell != null) scrollState = ScheduleExcelScrollState.SCROLL
                // copy overrides the selection renewEditedCell set, so the selection becomes the
                // next cell, or none when findNextEditableCell returned null.
                _uiStateFlow.update { renewEditedCell(it, editSchedule).copy(selectedCell = nextCell) }
            }
        // Set even when the cell had no schedule and nothing was recorded.
        _hasPendingChangesFlow.update { true }
    }

    // endregion

}
