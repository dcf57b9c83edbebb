/*
 * Holds the state of a month-paged schedule calendar screen: view or edit mode, the selected date,
 * the current month, cell display options and the user's maternity periods, each exposed as a
 * read-only flow. One-shot screen events go out through a separate shared flow. On creation it
 * clears the calendar date and user calendar caches, then runs a further block through
 * launchSafety for logged-in users. Tapping a cell first passes edit-mode checks for approved
 * leave and pending requests, then updates the selection and emits a show or hide bottom-sheet
 * event. Saving is two calls in order: checkSchedules runs the validity check and, when enabled,
 * the rule check, and emits ScheduleValidSuccess; editSchedules then stores the schedules and
 * emits ScheduleUpdateSuccess.
 */
package me.obteno.io.feature.schedule.calendar

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import calendar.CalendarDates
import app.util.ServerClock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import app.util.isSameDay
import app.util.isSameMonth
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.domain.usecase.schedule.CheckValidSchedules
import me.obteno.domain.usecase.schedule.ClearUserCalendarCache
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.domain.usecase.schedule.UpdateUserSchedules
import me.obteno.domain.usecase.user.CheckBasicWorkScheduleEditPermission
import me.obteno.domain.usecase.user.GetUserMaternities
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import unnamed.ShopLogger
import util.Analysis
import util.Analysis.SchCalendar.Action

/**
 * The two assisted values, config and initMonth, are passed at creation through AssistedFactory;
 * Dagger injects the use cases.
 */
class ScheduleCalendarScreenViewModel @AssistedInject constructor(
    @Assisted val config: ScheduleCalendarConfig,
    @Assisted val initMonth: DateTime,
    internal val clearUserCalendarCache: ClearUserCalendarCache,
    private val getUserSchedules: GetUserSchedules,
    internal val checkValidSchedules: CheckValidSchedules,
    internal val checkRuleSchedules: CheckRuleSchedules,
    internal val updateUserSchedules: UpdateUserSchedules,
    internal val checkBasicWorkScheduleEditPermission: CheckBasicWorkScheduleEditPermission,
    internal val getUserMaternities: GetUserMaternities
) : BaseViewModel() {

    /** Pager page that shows [initMonth]. */
    val initialPage: Int = (Int.MAX_VALUE / 2)

    /**
     * A MutableSharedFlow with default settings has no replay and no buffer, so an event emitted
     * while nothing collects uiEventFlow2 is dropped, and emit suspends until every collector has
     * taken it.
     */
    internal val uiEventChannel = MutableSharedFlow<ScheduleCalendarEvent>()
    val uiEventFlow2 = uiEventChannel.asSharedFlow()
    /**
     * Starts in VIEW; isEditMode compares against this value, and onSelectCell takes a different
     * path for each mode.
     */
    internal val calendarModeState = MutableStateFlow(CalendarMode.VIEW)
    val calendarModeFlow = calendarModeState.asStateFlow()
    /**
     * Edit-cursor direction read by advanceEditIndex: true moves one day right, false one week
     * down. Tapping the already selected cell in edit mode flips it.
     */
    internal val editFocusState = MutableStateFlow(true)
    val editFocusFlow = editFocusState.asStateFlow()
    /**
     * onChangeCellViewMode resets showAttendanceState to false whenever this changes.
     */
    internal val cellViewModeState = MutableStateFlow(ScheduleCellViewMode.Template)
    val cellViewModeFlow = cellViewModeState.asStateFlow()
    internal val showAttendanceState = MutableStateFlow(false)
    val showAttendanceFlow = showAttendanceState.asStateFlow()
    /**
     * Starts at initMonth and changes through updateCurrentMonth; getNextEditDate and
     * advanceEditIndex use its month to choose grid days.
     */
    internal val currentMonthState = MutableStateFlow(initMonth)
    val currentMonthFlow = currentMonthState.asStateFlow()
    internal val editSchedulesState = MutableStateFlow<List<EditSchedule>>(emptyList())
    val editSchedulesFlow = editSchedulesState.asStateFlow()
    /**
     * Null means no cell is selected; each path that clears it also resets scrollState to NONE.
     */
    internal val selectedDateState = MutableStateFlow<DateTime?>(null)
    val selectedDateFlow = selectedDateState.asStateFlow()
    /** Focusing day */
    internal val todayState = MutableStateFlow(ServerClock.now().withTime(0, 0, 0, 0))
    val todayFlow = todayState.asStateFlow()
    /**
     * Written only by onHideBottomSheet, which captures the selection before clearing it.
     */
    var lastSelectedDate :DateTime? = null
        private set
    /**
     * Set to SCROLL_ANIMATION just before a selection that should scroll into view, and to NONE
     * when a selection is cleared.
     */
    var scrollState: ScheduleCalendarScrollState = ScheduleCalendarScrollState.NONE
    /** Whether today's cell offers its balloon; cleared once the balloon is dismissed. */
    private var todayBalloonVisible: Boolean = true
    val isTodayBalloonVisible: Boolean get() = todayBalloonVisible
    fun setTodayBalloonVisible(visible: Boolean) {
        todayBalloonVisible = visible
    }
    var isScrollEnabled: Boolean = true
    internal val showOptionBottomState = MutableStateFlow(false)
    val showOptionBottomFlow = showOptionBottomState.asStateFlow()
    /** Whether the view screen's edit popup shows; the screen hides it before another menu opens. */
    internal val visibleEditPopupState = MutableStateFlow(false)
    val visibleEditPopup = visibleEditPopupState.asStateFlow()
    fun setVisibleEditPopup(visible: Boolean) {
        visibleEditPopupState.value = visible
    }
    internal val isInitializedState = MutableStateFlow(true)
    val isInitializedFlow = isInitializedState.asStateFlow()
    /** The user's maternity periods, loaded with the first page; the edit checks read them. */
    internal val maternitiesState = MutableStateFlow<List<MaternityInfo>>(emptyList())
    val maternitiesFlow = maternitiesState.asStateFlow()

    /**
     * Coroutine failures in this view model go to ScheduleCalendarExceptionHandler, which receives
     * this instance.
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        ScheduleCalendarExceptionHandler(CoroutineExceptionHandler.Key, this)

    companion object {
        // Builds a ViewModelProvider.Factory around the Dagger-generated assisted factory, so the
        // two assisted values can reach the constructor.
        fun createFactory(
            assistedFactory: AssistedFactory,
            config: ScheduleCalendarConfig,
            initMonth: DateTime
        ): ViewModelProvider.Factory = ScheduleCalendarViewModelFactory(assistedFactory, config, initMonth)
    }

    /**
     * Both caches are cleared before the logged-in block is launched, so no earlier month data is
     * reused.
     */
    init {
        viewModelScope.launch {
            CalendarDates.clear()
            clearUserCalendarCache.invoke(ClearUserCalendarCache.ClearCacheRequestValues)

            if (config.isLoggedIn) {
                launchSafety(block = ScheduleCalendarScreenViewModelClosure1x1(this@ScheduleCalendarScreenViewModel))
            }
        }
    }

    internal fun isEditMode() = calendarModeState.value == CalendarMode.EDIT

    // Moves to the next cell: one day to the right, or one week down within the current month.
    private fun advanceEditIndex(index: AtomicReference<Int?>, days: List<DateTime>) {
        // Rightward move wraps past the last cell. With 42 grid days, index 41 becomes 42, which
        // equals the size, so it resets to 0.
        if (editFocusState.value) {
            index.set(index.get()!! + 1)
            if (index.get() == days.size) index.set(0)
        } else {
            // Downward move adds a week and wraps by size minus one. With 42 days, index 38
            // becomes 45, which is at least 41, so it becomes 45 - 41 = 4; index 34 becomes 41 and
            // then 0.
            index.set(index.get()!! + 7)
            if (index.get()!! >= days.size - 1) index.set(index.get()!! - days.size + 1)
            val nextDate = days[index.get()!!]
            // A landing day outside the current month starts another step in the same direction,
            // repeating until a day inside the month is reached.
            if (nextDate.monthOfYear != currentMonthFlow.value.monthOfYear) {
                advanceEditIndex(index, days)
            }
        }
    }

    /**
     * Fetches schedules for the whole grid, from the first to the last day, and indexes them in
     * step with days, so both lists must line up. The loop stops on an editable cell, on a return
     * to the start index, or after days.size steps. It returns null if it ended back at the start
     * or on a non-editable cell.
     */
    internal suspend fun getNextEditDate(time: DateTime): DateTime? {
        val userId = config.userId
        val days = CalendarDates.getDaysOf(currentMonthFlow.value)
        val currentIndex = days.indexOf(time)
        val index = AtomicReference<Int?>(currentIndex)
        val schedules = getUserSchedules.invoke(GetUserSchedules.SchedulesRequestValues(userId, days.first(), days.last()))
        var steps = 0
        do {
            advanceEditIndex(index, days)
            steps++
        } while (!(schedules[index.get()!!].editable(config.isLoggedIn)) && currentIndex != index.get() && steps < days.size)
        return if (currentIndex != index.get() && schedules[index.get()!!].editable(config.isLoggedIn)) days[index.get()!!] else null
    }

    /**
     * Launches the closure only while a date is selected; the debug log runs either way.
     */
    fun onBottomSheetScrolled(date: DateTime) {
        if (selectedDateState.value != null) {
            viewModelScope.launch(block = ScheduleCalendarScreenViewModelOnBottomSheetScrolledClosure(date, this))
        }

        ShopLogger.logDebugMessage("onBottomSheetScrolled _selectedDate : ${selectedDateState.value}")
    }

    //region Interfaces for UI
    fun clearSelectedIfAny() {
        if (selectedDateState.value != null) clearSelectedState()
    }

    fun onChangeCalendarMode(mode: CalendarMode) {
        ShopLogger.logDebugMessage("onChangeCalendarMode mode : $mode")
        viewModelScope.launch(block = ScheduleCalendarScreenViewModelOnChangeCalendarModeClosure(mode, this))
    }

    /**
     * Each change of view mode also turns attendance display off, so attendance never carries over
     * to another mode.
     */
    fun onChangeCellViewMode(viewMode: ScheduleCellViewMode) {
        viewModelScope.launch {
            cellViewModeState.emit(viewMode)
            showAttendanceState.emit(false)
        }
    }

    fun onChangeShowAttendance() {
        viewModelScope.launch {
            showAttendanceState.emit(showAttendanceState.value.not())
        }
    }

    /**
     * Focuses the next editable date after [date].
     */
    fun onEditDate(date: DateTime) {
        // With no later editable date, nothing is emitted and the current selection stays as it
        // is.
        launchSafety {
            getNextEditDate(date)
                ?.let {
                    scrollState = ScheduleCalendarScrollState.SCROLL_ANIMATION

                    selectedDateState.emit(it)
                }
        }
    }


    /**
     * lastSelectedDate is taken synchronously, before the coroutine clears selectedDateState.
     */
    fun onHideBottomSheet() {
        ShopLogger.logDebugMessage("onHideBottomSheet")
        lastSelectedDate = selectedDateState.value

        viewModelScope.launch {
            scrollState = ScheduleCalendarScrollState.NONE
            selectedDateState.emit(null)
        }
    }

    /**
     * In edit mode a cell can be refused before any selection change. Logged-in users are stopped
     * by approved leave, and the event requires config.user to be non-null. Other users are
     * stopped first by a pending schedule or leave request, then by approved leave.
     */
    fun onSelectCell(cell: CalendarCell) {
        val date = cell.date

        if (isEditMode()) {
            if (config.isLoggedIn) {
                cell.schedule
                    ?.let { schedule ->
                        if (schedule.hasApprovedLeave()) {
                            viewModelScope.launch {
                                uiEventChannel.emit(
                                    ScheduleCalendarEvent.ShowEditFailApprovedLeave(
                                        config.user!!,
                                        schedule
                                    )
                                )
                            }
                            // let is inline, so this return leaves onSelectCell itself; the tap is
                            // only reported and the selection stays unchanged.
                            return
                        }
                    }
            } else {
                cell.schedule
                    ?.let { schedule ->
                        if (schedule.hasRequestSchedule()) {
                            viewModelScope.launch {
                                uiEventChannel.emit(
                                    ScheduleCalendarEvent.ShowEditFailRequest(
                                        schedule.REQUEST_SCHEDULE_WAIT_INFO,
                                        schedule.REQUEST_LEAVE_WAIT_LIST?.firstOrNull()
                                    )
                                )
                            }
                            return
                        }
                    }
                // If the selected Cell has been approved the leave
                cell.schedule
                    ?.let { schedule ->
                        if (schedule.hasApprovedLeave()) {
                            // Approved leave for users who are not logged in is handled by a
                            // separate closure, and the method returns at once.
                            viewModelScope.launch(block = ScheduleCalendarScreenViewModelOnSelectCellClosure3(cell, this))
                            return
                        }
                    }
            }
        }

        // Read before launching, so the comparison uses the selection at tap time, not after
        // earlier queued coroutines run.
        val alreadySelected = selectedDateState.value
            ?.let { it.isSameDay(date) }
            ?: false


        viewModelScope.launch {
            // Re-tapping the selected cell in edit mode only toggles direction. The logged label
            // is the new direction: true (right) logs "Down". return@launch skips the bottom-sheet
            // event.
            if (isEditMode() && alreadySelected) {
                val currentEditFocus = editFocusState.value
                Analysis.SchCalendarTracker.log(
                    Action.EditFocus,
                    UserConfig.isLeaderMode,
                    if (currentEditFocus) "Down" else "Right"
                )
                editFocusState.value = !currentEditFocus
                return@launch
            } else if (alreadySelected) {
                scrollState = ScheduleCalendarScrollState.NONE
                selectedDateState.emit(null)
            } else {
                // Scroll is decided only for a fresh selection. In view mode it animates only when
                // the index is above 21; index 22 falls in zero-based week row 3 (22 / 7), so the
                // fourth row and later scroll.
                if (selectedDateState.value == null) {
                    if (isEditMode()) {
                        // Edit mode always scrolls to the selected cell.
                        scrollState = ScheduleCalendarScrollState.SCROLL_ANIMATION
                    } else {
                        val days = CalendarDates.getDaysOf(currentMonthState.value)
                        val index = days.indexOf(date)
                        if (index > 21) {
                            scrollState = ScheduleCalendarScrollState.SCROLL_ANIMATION
                        }
                    }
                }
                selectedDateState.emit(date)

                // The focusing day follows each new selection, not only the real current date.
                todayState.emit(date)
            }

            // Already selected maps to HideBottomSheet, anything else to ShowBottomSheet.
            uiEventChannel.emit(
                if (alreadySelected) ScheduleCalendarEvent.HideBottomSheet else ScheduleCalendarEvent.ShowBottomSheet
            )
        }

        ShopLogger.logDebugMessage("onSelectCell _selectedDate : ${selectedDateState.value}")
    }

    /**
     * 월별 스케줄 스크롤 시
     */
    fun updateCurrentMonth(pagerIndex: Int) {
        // The pager page is an offset from initialPage: page initialPage + 2 gives initMonth plus
        // two months, and initialPage - 1 the month before. A page in the same month changes
        // nothing; a new month also clears any selection.
        val updateMonth = initMonth.plusMonths(pagerIndex - initialPage)
        ShopLogger.logDebugMessage("updateCurrentMonth : $updateMonth")
        if (!updateMonth.isSameMonth(currentMonthState.value)) {
            viewModelScope.launch {
                currentMonthState.emit(updateMonth)
            }

            ShopLogger.logDebugMessage("updateCurrentMonth : onCalendarScrolled")
            clearSelectedIfAny()
        }

    }

    /**
     * Month change from a date instead of a page index; the closure does the work.
     */
    fun updateCurrentMonth(date: DateTime) {
        viewModelScope.launch(block = ScheduleCalendarScreenViewModelUpdateCurrentMonthClosure(date, this))
    }

    /*
     * Sub Views
     */

    fun changeShowOptionBottom(visible: Boolean) {
        viewModelScope.launch {
            showOptionBottomState.emit(visible)
        }
    }

    // region BEGIN schedules-edit view-model



    fun editSchedules(schedules: List<ScheduleData>) {
        // Ends silently, before any progress shows, if the user, its group id or its user id is
        // missing.
        launchSafety {
            val user = config.user ?: return@launchSafety

            val groupId = user.groupInfo?.groupId ?: return@launchSafety
            val userId = user.userId ?: return@launchSafety

            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)

            // If this call throws, launchSafety handles it, and neither DismissProgress nor
            // ScheduleUpdateSuccess is emitted here.
            updateUserSchedules.invoke(UpdateUserSchedules.RequestValues(userId, groupId, schedules))
            // If the update throws, launchSafety handles it and Idle and success are not emitted
            // here.
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            uiEventChannel.emit(ScheduleCalendarEvent.ScheduleUpdateSuccess)
        }
    }

    /**
     * Progress is shown once and dismissed after the validity check. The rule check, when enabled,
     * runs with progress already dismissed.
     */
    fun checkSchedules(editSchedules: List<EditSchedule>) {
        val userId = config.userId


        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)

            // distinctBy keeps the first edit for each SCH_DATE, so two edits on one date send
            // only the earlier one to the validity check. The rule check receives the full list.
            val schedules = editSchedules.map { it.editSchedule }
                .distinctBy { it.SCH_DATE }

            val checkResult = checkValidSchedules.invoke(
                CheckValidSchedules.RequestValues(
                    "1",
                    userId,
                    "SCHEDULE",
                    schedules
                )
            )

            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            // A failed validity check emits ShowScheduleValidFail and skips the rule check.
            if (checkResult.isValidOK().not()) {
                uiEventChannel.emit(ScheduleCalendarEvent.ShowScheduleValidFail(checkResult))
            } else {
                // BEGIN check rule
                if (ClientConfig.isUseScheduleAssignmentRule) {
                    val checkRules = checkRuleSchedules.invoke(CheckRuleSchedules.RequestValues(
                        userId, editSchedules.map { it.editSchedule }
                    ))
                    // Any rule violation ends the coroutine before ScheduleValidSuccess, so
                    // editSchedules is not triggered from this result.
                    if (checkRules.violationsByRule.isNotEmpty()) {
                        uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
                        uiEventChannel.emit(ScheduleCalendarEvent.ShowScheduleRuleFail(checkRules.violationsByRule))
                        return@launchSafety
                    }
                }
                // END check rule
                uiEventChannel.emit(ScheduleCalendarEvent.ScheduleValidSuccess(schedules))
            }
        }
    }

    /**
     * Clears the same two caches as init, and also the companion-level cache of
     * ScheduleCalendarContentViewModel.
     */
    fun clearCalendarCache() {
        viewModelScope.launch {
            CalendarDates.clear()
            clearUserCalendarCache.invoke(ClearUserCalendarCache.ClearCacheRequestValues)

            // Clear ScheduleCalendarContentViewModel cached data
            ScheduleCalendarContentViewModel.clearCache()
        }
    }

    /**
     * All three steps run in one coroutine, in order: scroll reset, selection cleared, then
     * HideBottomSheet.
     */
    fun clearSelectedState() {
        viewModelScope.launch {
            scrollState = ScheduleCalendarScrollState.NONE
            selectedDateState.emit(null)
            uiEventChannel.emit(ScheduleCalendarEvent.HideBottomSheet)
        }
    }

    /**
     * The closure receives moveIfMonthDiff, which decides whether focusing a cell may change the
     * current month.
     */
    fun focusCell(cell: CalendarCell, moveIfMonthDiff: Boolean) {
        ShopLogger.logDebugMessage("focusCell cell : $cell / moveIfMonthDiff : $moveIfMonthDiff")

        viewModelScope.launch(block = ScheduleCalendarScreenViewModelFocusCellClosure(moveIfMonthDiff, cell, this))
    }

    /**
     * Every one-shot screen event goes through uiEventChannel as one of these; progress events go
     * through the base uiEventFlow.
     */
    sealed class ScheduleCalendarEvent {
        data object ShowBottomSheet : ScheduleCalendarEvent()
        data object HideBottomSheet : ScheduleCalendarEvent()
        data object ScheduleUpdateSuccess : ScheduleCalendarEvent()

        data class ScrollCalendar(val index: Int) : ScheduleCalendarEvent()

        data class ShowScheduleRuleFail(
            val violationsByRule: List<*>
        ) : ScheduleCalendarEvent()

        data class ShowScheduleValidFail(
            val result: ScheduleValidCheckResult
        ) : ScheduleCalendarEvent()

        data class ShowEditFailApprovedLeave(val user: User, val schedule: ScheduleData) :
            ScheduleCalendarEvent()

        data class ShowEditFailRequest(
            val scheduleRequest: SCHEDULE_REQUEST?,
            val leaveRequest: LEAVE_REQUEST?
        ) : ScheduleCalendarEvent()

        data class ShowEditFailLeave(val request: LEAVE_REQUEST) : ScheduleCalendarEvent()

        data class ScheduleValidSuccess(val editSchedules: List<ScheduleData>) : ScheduleCalendarEvent()

        data class ShowAttendanceClosePopup(val executions: List<*>) : ScheduleCalendarEvent()
    }

    /**
     * Dagger generates the implementation; createFactory wraps it in a ViewModelProvider.Factory.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(config: ScheduleCalendarConfig, initMonth: DateTime): ScheduleCalendarScreenViewModel
    }
}
