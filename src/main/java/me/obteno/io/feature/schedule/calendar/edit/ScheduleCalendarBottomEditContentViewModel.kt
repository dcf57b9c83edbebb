/*
 * Holds the editable state of a calendar's bottom schedule-edit sheet. Each user action copies the
 * current ScheduleEditUiState with a change and emits it into editState. Requests to open a picker
 * or info screen go out as one-off ScheduleEvents on events. The day-off and leave type lists are
 * kept in fields so each is fetched at most on demand. loadCalendarCell picks the workplace for
 * the chosen day, and isValidTime compares the rest time with the work period before saving.
 * Several update callbacks hand their work to separate closure classes run on viewModelScope.
 */
package me.obteno.io.feature.schedule.calendar.edit

import androidx.lifecycle.viewModelScope
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates
import me.obteno.domain.usecase.schedule.GetUserLeaveType
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.domain.usecase.schedule.GetUserScheduleTemplates
import me.obteno.io.feature.schedule.ScheduleCalendarView
import me.obteno.io.feature.schedule.ScheduleCalendarView.ScheduleEvent
import me.obteno.io.feature.schedule.calendar.CalendarCell
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarBaseViewModel
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.Duration
import app.resources2.StringIds
import app.result.ApiResult
import schedule.ui.ScheduleEditUiState
import me.obteno.io.cps.R

/**
 * Gets its schedule, template, day-off and leave lookups through the injected use cases. The
 * overridden update* methods are the ScheduleCalendarView callbacks that pickers use to hand their
 * result back.
 */
@HiltViewModel
class ScheduleCalendarBottomEditContentViewModel @Inject constructor(
    private val userScheduleUseCase: GetUserSchedule,
    private val userScheduleTemplatesUseCase: GetUserScheduleTemplates,
    private val groupScheduleTemplatesUseCase: GetGroupScheduleTemplates,
    private val dayOffTypesUseCase: GetDayOffTypes,
    private val userLeaveTypeUseCase: GetUserLeaveType,
) : ScheduleCalendarBaseViewModel(), ScheduleCalendarView {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every current collector takes the event. It is internal so code
     * outside this class in the module can also emit.
     */
    internal val mutableEvents: MutableSharedFlow<ScheduleEvent> = MutableSharedFlow()
    val events: SharedFlow<ScheduleEvent> = mutableEvents.asSharedFlow()


    /**
     * Starts at tab 0 and changes only through onClickTab.
     */
    private val mutableTabIndex = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = mutableTabIndex.asStateFlow()

    var selectedDate: DateTime? = null

    /**
     * Internal, not private, so the closure classes passed to viewModelScope.launch can be given
     * this view model and emit new edit states.
     */
    internal val mutableEditState = MutableStateFlow(ScheduleEditUiState.create())
    val editState: StateFlow<ScheduleEditUiState> = mutableEditState.asStateFlow()

    /**
     * Starts as the ServerClock's current day at midnight until loadCalendarCell replaces it.
     */
    private val mutableSelectedCell = MutableStateFlow(
        CalendarCell(date = ServerClock.instance.now().withTime(0, 0, 0, 0))
    )
    val selectedCell: StateFlow<CalendarCell> = mutableSelectedCell.asStateFlow()

    private val mutableTemplates = MutableStateFlow<List<SCHTempletData>>(emptyList())
    val templates: StateFlow<List<SCHTempletData>> = mutableTemplates.asStateFlow()


    private val mutableCanEdit = MutableStateFlow(false)
    val canEdit: StateFlow<Boolean> = mutableCanEdit.asStateFlow()

    /**
     * Read by onClickLeaveType as a cache; while null, each call asks the use case for the list.
     */
    private var leaveTypes: List<LEAVE_TYPE>? = null
    /**
     * Filled by init or onClickHolidayType; initialize and init take the default holiday type from
     * it.
     */
    private var dayOffTypes: List<DayOffType>? = null // 휴일 종류 리스트

    /**
     * Set by selectWorkplace and cleared by initialize; loadCalendarCell prefers it for schedules
     * of SCH_TYPE "0".
     */
    private var selectedWorkplace: Workplace? = null

    /**
     * The day-off types are loaded once per view model. On error the list stays null until
     * onClickHolidayType requests it again, and no default holiday type is set.
     */
    init {
        viewModelScope.launch {
            when (val response =
                dayOffTypesUseCase(GetDayOffTypes.GetDayOffTypesRequest())) {
                is ApiResult.Success -> {
                    dayOffTypes = response.data


                    // Takes the first entry marked isDefault, or null if none is. Copying
                    // editState.value keeps any edit made before the response arrived.
                    val defaultDayOffType = dayOffTypes?.find { it.isDefault }
                    mutableEditState.emit(
                        editState.value.copy(
                            holidayType = defaultDayOffType
                        )
                    )
                }

                is ApiResult.Error -> {}
            }
        }
    }

    fun selectWorkplace(workplace: Workplace) {
        selectedWorkplace = workplace
    }

    fun onClickChanelInfo() {
        viewModelScope.launch {
            mutableEvents.emit(ScheduleEvent.ShowChannelEditInfo)
        }
    }

    /**
     * The chosen holiday is rebuilt from its id and title, with false as its third constructor
     * argument.
     */
    override fun updateHoliday(id: String, title: String) {
        viewModelScope.launch {
            // The state is read inside the coroutine, not when the method is called, so it copies
            // whatever edit state exists when the coroutine runs.
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(
                        holidayType = DayOffType(
                            id,
                            title,
                            false
                        )
                    )
                )
            }
        }
    }

    fun onClickLeaveType(type: LEAVE_TYPE?) {
        // Without a userId on the inherited schedule, no picker is shown.
        val userId = schedule?.userId ?: return
        viewModelScope.launch {
            // The cached list is used when present. Otherwise the use case result is passed
            // straight to the picker.
            val leaveTypeList = leaveTypes ?: userLeaveTypeUseCase(
                GetUserLeaveType.LeaveTypeRequest(
                    userId = userId
                )
            )

            mutableEvents.emit(ScheduleEvent.ShowSelectLeaveType(leaveTypeList))
        }
    }

    /**
     * Choosing a leave type always resets leaveUnit to "0". With that unit, isValidTime skips the
     * leave time check for schType "3".
     */
    override fun updateLeave(leaveType: LEAVE_TYPE) {
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(
                        leaveType = leaveType,
                        leaveUnit = "0"
                    )
                )
            }
        }
    }

    fun onClickLeaveUnit(unit: String) {
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(leaveUnit = unit)
                )
            }
        }
    }

    fun onClickHolidayType(type: DayOffType?) {
        viewModelScope.launch {
            // Uses the cached list, or fetches and caches it on success. On any other result the
            // coroutine returns and no picker event is sent.
            val holidayTypeList = dayOffTypes ?: when (val response =
                dayOffTypesUseCase(GetDayOffTypes.GetDayOffTypesRequest())) {
                is ApiResult.Success -> response.data.also { dayOffTypes = it }
                else -> null
            } ?: return@launch

            mutableEvents.emit(ScheduleEvent.ShowSelectHolidayType(holidayTypeList))
        }
    }


    /**
     * Passes the picker the current schedule type and both the saved and edited schedule of the
     * selected cell, so it can start from either.
     */
    fun onClickSelectWorkplace(workplace: Workplace?) {
        viewModelScope.launch {
            mutableEvents.emit(
                ScheduleEvent.ShowSelectWorkplace(
                    editState.value.schType,
                    workplace,
                    selectedCell.value.schedule,
                    selectedCell.value.editSchedule
                )
            )
        }
    }

    override fun updateWorkplace(
        schType: String,
        workplace: Workplace
    ) {
        // The closure gets the schedule type, this view model and the chosen workplace, and does
        // the state update inside the coroutine.
        viewModelScope.launch(
            block = ScheduleCalendarBottomEditContentViewModelUpdateWorkplaceClosure(schType, this, workplace)
        )
    }

    fun onClickScheduleTypeChip(type: String) {
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(schType = type)
                )
            }
        }
    }

    //휴가 관련

    fun onClickResetLeaveType() {
        // Clears every leave field at once and puts the unit back to "0". After that, isValidTime
        // no longer checks leave times.
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(
                        leaveType = null,
                        leaveUnit = "0",
                        leaveAttendanceTime = null,
                        leaveQuittingTime = null,
                        leaveRestTime = null,
                        leaveWorkplace = null,
                        leaveWorkMemo = null
                    )
                )
            }
        }
    }

    fun onLeaveWorkMemoChanged(input: String) {
        // Caps the memo at 500 characters: a 600-character input keeps indices 0 to 499. The cut
        // is made before launch, so the coroutine only sees the capped text.
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {

                mutableEditState.emit(
                    it.copy(
                        leaveWorkMemo = slicedInput
                    )
                )
            }
        }
    }


    /**
     * Clears workplace for schType "1" and leaveWorkplace for schType "3". For any other type the
     * state is not changed.
     */
    fun onClickResetWorkplace() {
        viewModelScope.launch {
            val schType = editState.value.schType
            if (schType == "1") {
                val currentEditState = editState.value
                currentEditState.let {
                    mutableEditState.emit(
                        it.copy(
                            workplace = null
                        )
                    )
                }
            } else if (schType == "3") {
                val currentEditState = editState.value
                currentEditState.let {
                    mutableEditState.emit(
                        it.copy(
                            leaveWorkplace = null
                        )
                    )
                }
            }
        }
    }

    fun onClickResetTrainingTime() {
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {
                mutableEditState.emit(
                    it.copy(
                        trainingStartTime = null,
                        trainingEndTime = null
                    )
                )
            }
        }
    }

    fun onClickSelectTimePeriod(
        startTime: DateTime?,
        endTime: DateTime?,
        isDefault: Boolean
    ) {
        // The closure gets both times, this view model and isDefault, and does the work inside the
        // coroutine.
        viewModelScope.launch(
            block = ScheduleCalendarBottomEditContentViewModelOnClickSelectTimePeriodClosure(
                startTime,
                this,
                endTime,
                isDefault
            )
        )
    }

    override fun updateWorkTime(schType: String, attendanceTime: DateTime, quittingTime: DateTime) {
        // The closure gets the schedule type, both times and this view model to apply the change.
        viewModelScope.launch(
            block = ScheduleCalendarBottomEditContentViewModelUpdateWorkTimeClosure(
                schType,
                this,
                attendanceTime,
                quittingTime
            )
        )
    }

    fun onClickSelectRestTime(restTime: DateTime?) {
        viewModelScope.launch {
            val schType = editState.value.schType
            // With no rest time yet, the picker opens at midnight. Midnight has a minuteOfDay of
            // 0, which checkWorkTimeRestTime treats as no rest.
            val initialRestDateTime =
                restTime ?: ServerClock.instance.now().withTime(0, 0, 0, 0)
            mutableEvents.emit(ScheduleEvent.ShowSelectRestTime(schType, initialRestDateTime))
        }
    }

    override fun updateRestTime(schType: String, time: DateTime?) {
        // The closure gets the schedule type and the time, which may be null, and applies it to
        // the edit state.
        viewModelScope.launch(
            block = ScheduleCalendarBottomEditContentViewModelUpdateRestTimeClosure(schType, this, time)
        )
    }

    fun onClickTemplateInfo() {
        // The user id, group id and group name must all be set on the inherited schedule, or no
        // event is sent.
        val userId = schedule?.userId ?: return
        val groupId = schedule?.groupId ?: return
        val groupName = schedule?.groupName ?: return

        viewModelScope.launch {
            mutableEvents.emit(
                ScheduleEvent.ShowTemplateInfo(
                    Group(groupId, groupName),
                    userId
                )
            )
        }
    }

    override fun loadTemplate(refresh: Boolean) {
        // Group templates are used when the inherited schedule is marked logged in; otherwise the
        // templates of UserConfig.userId are used. If the needed id is missing, nothing loads.
        if (schedule?.isLoggedIn == true) {
            val groupId = schedule?.groupId ?: return
            viewModelScope.launch {
                // Only the second destructured component, the template list, is used; the first is
                // discarded.
                val (_, templates) = groupScheduleTemplatesUseCase(
                    GetGroupScheduleTemplates.GroupScheduleTemplatesRequest(
                        groupId = groupId,
                        refresh = refresh
                    )
                )

                mutableTemplates.emit(templates)
            }
        } else {
            val userId = UserConfig.userId ?: return
            viewModelScope.launch {
                val userTemplates = userScheduleTemplatesUseCase(
                    GetUserScheduleTemplates.TemplatesRequestValues(
                        userId, refresh
                    )
                )
                mutableTemplates.emit(userTemplates)
            }
        }
    }

    fun onWorkMemoChanged(input: String) {
        // Same 500-character cap as the leave memo, applied before the coroutine starts.
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {

                mutableEditState.emit(
                    it.copy(
                        workMemo = slicedInput
                    )
                )
            }
        }
    }


    fun onTrainingMemoChanged(input: String) {
        // Capped at 500 characters like the other memos.
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {

                mutableEditState.emit(
                    it.copy(
                        trainingMemo = slicedInput
                    )
                )
            }
        }
    }

    fun onEtcMemoChanged(input: String) {
        // Capped at 500 characters like the other memos.
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            val currentEditState = editState.value
            currentEditState.let {

                mutableEditState.emit(
                    it.copy(
                        etcMemo = slicedInput
                    )
                )
            }
        }
    }


    fun onClickTab(index: Int) {
        viewModelScope.launch {
            mutableTabIndex.emit(index)
        }
    }

    /**
     * Replaces the whole edit state with a fresh one, so earlier edits are lost. If day-off types
     * have not loaded yet, holidayType starts as null. Clearing selectedWorkplace makes the next
     * SCH_TYPE "0" load fall back to the schedule's workplace.
     */
    fun initialize() {
        selectedWorkplace = null
        viewModelScope.launch {
            val defaultDayOffType = dayOffTypes?.find { it.isDefault }
            mutableEditState.emit(
                ScheduleEditUiState.create(
                    holidayType = defaultDayOffType
                )
            )
        }
    }

    fun loadCalendarCell(
        selectedCell: CalendarCell
    ) {
        // Runs inside launchWithProgress, so the inherited progress handling covers the possible
        // schedule fetch.
        launchWithProgress {
            mutableSelectedCell.emit(selectedCell)

            // An edited schedule wins: its workplace id and name are used without looking at the
            // saved schedule.
            val workplace = selectedCell.editSchedule?.let {
                val editScheduleWorkplace=Workplace()
                editScheduleWorkplace.workplaceId = it.SCH_WORKPLACE_ID
                editScheduleWorkplace.workplaceName = it.SCH_WORKPLACE_NAME
                editScheduleWorkplace

            } ?: run {
                // Without an edited schedule, the cell's saved schedule is used, or it is fetched
                // for the cell's date.
                val workSchedule = selectedCell.schedule ?: run {
                    // An empty user id is sent when the inherited schedule is null.
                    val userId = schedule?.userId ?: ""
                    userScheduleUseCase(
                        GetUserSchedule.ScheduleRequest(
                            userId = userId,
                            schDate = selectedCell.date
                        )
                    )
                }

                // SCH_TYPE "0" uses the workplace picked through selectWorkplace, or else the
                // inherited schedule's workplace. "1" uses the fetched schedule's own workplace.
                // Any other type, or a missing schedule, gives a Workplace with null id and name.
                when (workSchedule?.SCH_TYPE) {
                    "0" -> selectedWorkplace ?: run {
                        Workplace().also {
                            it.workplaceId = schedule?.workplaceId
                            it.workplaceName = schedule?.workplaceName
                        }
                    }

                    "1" -> Workplace().also {

                        it.workplaceId =
                            workSchedule?.SCH_WORKPLACE_ID
                        it.workplaceName =
                            workSchedule?.SCH_WORKPLACE_NAME
                    }

                    else -> {
                        Workplace().also {
                            it.workplaceId = null
                            it.workplaceName = null
                        }
                    }
                }

            }
            // editState.value is read after the possible fetch, so edits made while it ran are
            // kept. The same Workplace object is stored as both workplace and leaveWorkplace.
            mutableEditState.emit(
                value = editState.value.copy(
                    workplace = workplace,
                    leaveWorkplace = workplace,
                )
            )

        }
    }

    /**
     * Only schType "1", and schType "3" with a leave unit other than "0", have times to check. A
     * missing start or end time fails at once with no toast; every other case passes.
     */
    fun isValidTime(): Boolean {
        val schType = editState.value.schType
        if (schType == "1") {
            val attendanceTime = editState.value.attendanceTime ?: return false
            val quittingTime = editState.value.quittingTime ?: return false

            return checkWorkTimeRestTime(attendanceTime, quittingTime, editState.value.restTime)

        } else if (schType == "3" && editState.value.leaveUnit != "0")
        {
            val leaveAttendanceTime = editState.value.leaveAttendanceTime ?: return false
            val leaveQuittingTime = editState.value.leaveQuittingTime ?: return false

            return checkWorkTimeRestTime(
                leaveAttendanceTime,
                leaveQuittingTime,
                editState.value.leaveRestTime
            )
        } else {
            return true
        }
    }

    // Rest time has to be shorter than the work period; otherwise a toast is shown and the check fails.
    fun checkWorkTimeRestTime(
        startTime: DateTime,
        endTime: DateTime,
        restTime: DateTime?
    ): Boolean {
        // An end before the start is taken as the next day. For example, 22:00 to 06:00 becomes
        // 22:00 to 06:00 the next day, which is 480 minutes.
        val endTimePlusDay = if (endTime.isBefore(startTime)) endTime.plusDays(1) else endTime
        val period = Duration(startTime, endTimePlusDay)
        val workH = abs(
            period.standardMinutes
        ).toInt()

        // The rest time is read as its minutes after midnight: 01:30 gives 90, and a null rest
        // time gives 0.
        val restH = restTime?.minuteOfDay ?: 0

        // Despite the names, both values are minutes. A zero-length work period or no rest passes.
        // Otherwise the rest must be strictly shorter: 90 against 480 passes, but 480 against 480
        // fails.
        if (workH == 0 || restH == 0 || restH < workH) {
            return true
        }

        // The toast is emitted in a coroutine, so false is returned before the toast is shown.
        viewModelScope.launch {
            uiEventFlow.emit(
                BaseViewModel.UiEvent.ShowToast(
                    toastParam = BaseViewModel.UiEvent.ToastParam.ResToastParam(
                        R.string.invalid_rest_time
                    )
                )
            )
        }

        return false
    }


    /**
     * Sets canEdit to true without checking anything; checkEditCell is what computes the value
     * from the pending edits.
     */
    fun onCellEdited() {
        viewModelScope.launch {
            mutableCanEdit.emit(true)
        }
    }

    fun checkEditCell() {

        viewModelScope.launch {
            // canEdit becomes true only when the shared list of edited schedules from
            // ScheduleCalendarContentViewModel is not empty.
            val editCells = ScheduleCalendarContentViewModel.getEditScheduleList()

            mutableCanEdit.emit(editCells.isNotEmpty())
        }
    }
}
