/*
 * Holds the editable state for one selected cell of a spreadsheet-style schedule editor and turns
 * user clicks into state changes or one-off events. Private mutable flows back the read-only flows
 * the screen collects: uiState carries the form, eventChannel carries requests to open pickers and
 * info screens, and tabIndex and templates carry the tab and the template list. A cell and user
 * must be set through updateSelectedCell before the handlers that need the user, such as
 * onClickLeaveType and onClickTemplateInfo, do anything. Picker results come back through the
 * ScheduleCalendarView overrides, and isWorkTimeValid checks the entered times against the rest
 * time.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.resources2.StringIds
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates
import me.obteno.domain.usecase.schedule.GetUserLeaveType
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.io.feature.schedule.ScheduleCalendarView
import me.obteno.io.feature.schedule.ScheduleCalendarView.ScheduleEvent
import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import schedule.ui.ScheduleEditUiState
import org.joda.time.DateTime
import org.joda.time.Duration
import kotlin.math.abs
import me.obteno.io.cps.R

@HiltViewModel
class ScheduleExcelBottomEditContentViewModel @Inject constructor(
    internal val getUserSchedule: GetUserSchedule,
    internal val getGroupScheduleTemplates: GetGroupScheduleTemplates,
    internal val getDayOffTypes: GetDayOffTypes,
    internal val getUserLeaveType: GetUserLeaveType
) : BaseViewModel(), ScheduleCalendarView {

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than kept for a later collector.
     */
    internal val eventChannel = MutableSharedFlow<ScheduleEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Starts on the first tab (0) and changes only through onClickTab.
     */
    internal val tabIndex = MutableStateFlow(0)
    val tabIndexFlow = tabIndex.asStateFlow()

    internal val uiState = MutableStateFlow(ScheduleEditUiState.create())
    val uiStateFlow = uiState.asStateFlow()

    internal val templates = MutableStateFlow(listOf<SCHTempletData>())
    val templatesFlow = templates.asStateFlow()

    /**
     * Stays null until the init request succeeds. If that request fails, it is requested again
     * when the holiday type picker is opened.
     */
    internal var dayOffTypes: List<DayOffType>? = null
    /**
     * Filled only by updateLeaveTypes; onClickLeaveType falls back to a fresh request while this
     * is null and does not store that result here.
     */
    internal var leaveTypes: List<LEAVE_TYPE>? = null

    /**
     * Remembered by loadTemplate(groupId, refresh) so that the loadTemplate(refresh) override can
     * reload the same group.
     */
    private var currentGroupId: String? = null

    init {
        // Runs once per ViewModel. On success it caches the day-off types and preselects the one
        // flagged as default; on failure the state keeps its initial holiday type.
        viewModelScope.launch {
            val request = GetDayOffTypes.GetDayOffTypesRequest()
            when (val result = getDayOffTypes.invoke(request)) {
                is ApiResult.Success -> {
                    dayOffTypes = result.data
                    val defaultDayOffType = dayOffTypes?.firstOrNull { it.isDefault }
                    uiState.emit(uiState.value.copy(holidayType = defaultDayOffType))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Set by updateSelectedCell and read by onClickSelectWorkplace for the cell's schedule and
     * edit schedule.
     */
    internal var selectedCell: ExcelCell? = null
    private var selectedUser: User? = null
    /**
     * Cleared by initialize and set only through setSelectedWorkplace.
     */
    internal var selectedWorkplace: Workplace? = null


    fun updateSelectedCell(selectedCell: ExcelCell, selectedUser: User) {
        // Both fields are stored synchronously, before the coroutine starts, so click handlers
        // called right after this already see the new user and cell.
        this.selectedCell = selectedCell
        this.selectedUser = selectedUser

        viewModelScope.launch(
            block = ScheduleExcelBottomEditContentViewModelUpdateSelectedCellClosure(selectedCell, this, selectedUser)
        )
    }

    fun isWorkTimeValid(): Boolean {
        val currentState = uiState.value
        // Only schedule types "1" and "3" are checked; any other type passes. A missing attendance
        // or quitting time fails without showing a toast.
        if (currentState.schType == "1") {
            return checkWorkTimeRestTime(
                currentState.attendanceTime ?: return false,
                currentState.quittingTime ?: return false,
                currentState.restTime
            )
        } else if (currentState.schType == "3") {
            // When leaveUnit is "0", the leave times are not checked at all.
            if (currentState.leaveUnit != "0") {
                return checkWorkTimeRestTime(
                    currentState.leaveAttendanceTime ?: return false,
                    currentState.leaveQuittingTime ?: return false,
                    currentState.leaveRestTime
                )
            }
        }

        return true
    }

    /**
     * Rejects a rest time that is as long as or longer than the work span. Example: attendance
     * 22:00 and quitting 06:00 give 480 work minutes. A rest of 01:30 (90 minutes) passes, while a
     * rest of 09:00 (540 minutes) shows the toast and fails.
     */
    private fun checkWorkTimeRestTime(
        attendanceTime: DateTime,
        quittingTime: DateTime,
        restTime: DateTime?
    ): Boolean {
        // 입실 시간보다 퇴실 시간이 더 일찍인 경우는 다음날 퇴실로 처리한다.
        val quittingTimeToBeCalculated = if (quittingTime.isBefore(attendanceTime)) {
            quittingTime.plusDays(1)
        } else {
            quittingTime
        }
        val workDuration = Duration(attendanceTime, quittingTimeToBeCalculated)
        // Turns the duration into whole minutes, and abs keeps the value non-negative.
        val workMinutes = abs(workDuration.standardMinutes).toInt()
        val restMinutes = if (restTime != null) {
            // The rest time's time of day is read as a length, so 01:30 counts as 90 minutes.
            restTime.minuteOfDay
        } else {
            0
        }
        // If attendance equals quitting, work is 0 minutes and the check is skipped, so the method
        // returns true.
        if (workMinutes != 0 && restMinutes != 0 && restMinutes >= workMinutes) {
            // The toast is emitted in a separate coroutine, so the false result is returned before
            // the toast is shown.
            viewModelScope.launch {
                uiEventFlow.emit(
                    UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(R.string.mes_work_6)
                    )
                )
            }
            return false
        }
        return true
    }

    fun setSelectedWorkplace(workplace: Workplace) {
        selectedWorkplace = workplace
    }

    fun updateLeaveTypes(types: List<LEAVE_TYPE>) {
        this.leaveTypes = types
        // Keeps the chosen leave type only if a type with the same LEAVE_TYPE_ID is in the new
        // list. Otherwise the leave fields are cleared, but, unlike onClickResetLeaveType,
        // leaveWorkplace is kept.
        val selectedLeaveType = uiState.value.leaveType
        val leaveType = types.firstOrNull { it.LEAVE_TYPE_ID == selectedLeaveType?.LEAVE_TYPE_ID }
        if (leaveType == null) {
            viewModelScope.launch {
                uiState.emit(
                    uiState.value.copy(
                        leaveType = null,
                        leaveUnit = "0",
                        leaveAttendanceTime = null,
                        leaveQuittingTime = null,
                        leaveRestTime = null,
                        leaveWorkMemo = null
                    )
                )
            }
        }
    }

    fun onClickTemplateInfo() {
        // Returns without any event unless the user, the user id, the group info, the group id and
        // the group name are all present.
        val user = selectedUser ?: return
        val userId = user.userId ?: return
        val groupInfo = user.groupInfo ?: return
        val groupId = groupInfo.groupId ?: return
        val groupName = groupInfo.groupName ?: return
        viewModelScope.launch {
            eventChannel.emit(ScheduleEvent.ShowTemplateInfo(Group(groupId, groupName), userId))
        }
    }

    fun onClickTab(index: Int) {
        viewModelScope.launch {
            tabIndex.emit(index)
        }
    }

    fun onClickScheduleTypeChip(type: String) {
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(schType = type))
        }
    }

    fun onClickChanelInfo() {
        viewModelScope.launch {
            eventChannel.emit(ScheduleEvent.ShowChannelEditInfo)
        }
    }

    //region API

    fun initialize() {
        // Resets the form to a fresh state. The default holiday type is taken from the cache, so
        // it stays null if the init request has not succeeded yet.
        selectedWorkplace = null
        viewModelScope.launch {
            uiState.emit(ScheduleEditUiState.create(
                    holidayType = dayOffTypes?.firstOrNull { it.isDefault }
                ))
        }
    }

    fun loadTemplate(groupId: String, refresh: Boolean = false) {
        currentGroupId = groupId
        viewModelScope.launch {
            val request = GetGroupScheduleTemplates.GroupScheduleTemplatesRequest(groupId, refresh)
            // Only the second element of the returned pair is used as the template list.
            templates.emit(getGroupScheduleTemplates.invoke(request).second)
        }
    }

    //endregion

    //region Schedule Callback
    override fun updateHoliday(id: String, title: String) {
        viewModelScope.launch {
            // The picked holiday is wrapped as a non-default DayOffType built from the picker's id
            // and title.
            uiState.emit(uiState.value.copy(holidayType = DayOffType(id, title, false)))
        }
    }

    override fun updateRestTime(schType: String, restTime: DateTime?) {
        viewModelScope.launch(
            block = ScheduleExcelBottomEditContentViewModelUpdateRestTimeClosure(schType, this, restTime)
        )
    }

    override fun updateWorkTime(schType: String, attendanceTime: DateTime, quittingTime: DateTime) {
        viewModelScope.launch(
            block = ScheduleExcelBottomEditContentViewModelUpdateWorkTimeClosure(
                schType, this, attendanceTime, quittingTime
            )
        )
    }

    override fun updateWorkplace(schType: String, workplace: Workplace) {
        viewModelScope.launch(
            block = ScheduleExcelBottomEditContentViewModelUpdateWorkplaceClosure(schType, this, workplace)
        )
    }

    override fun updateLeave(leaveType: LEAVE_TYPE) {
        viewModelScope.launch {
            // Choosing a new leave type always sets leaveUnit back to "0".
            uiState.emit(uiState.value.copy(leaveType = leaveType, leaveUnit = "0"))
        }
    }

    override fun loadTemplate(refresh: Boolean) {
        // Does nothing until loadTemplate(groupId, refresh) has been called at least once.
        currentGroupId?.let {
            loadTemplate(it, refresh)
        }
    }

    //endregion

    fun onEtcMemoChanged(input: String) {
        // Keeps at most the first 500 characters, so a 650-character input is stored as its first
        // 500. The other memo handlers below use the same limit.
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(etcMemo = slicedInput))
        }
    }

    fun onLeaveWorkMemoChanged(input: String) {
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(leaveWorkMemo = slicedInput))
        }
    }

    fun onTrainingMemoChanged(input: String) {
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(trainingMemo = slicedInput))
        }
    }

    fun onWorkMemoChanged(input: String) {
        val slicedInput = if (input.length > 500) {
            input.slice(0..499)
        } else {
            input
        }
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(workMemo = slicedInput))
        }
    }

    fun onClickResetLeaveType() {
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(
                leaveType = null,
                leaveUnit = "0",
                leaveAttendanceTime = null,
                leaveQuittingTime = null,
                leaveRestTime = null,
                leaveWorkplace = null,
                leaveWorkMemo = null))
        }
    }

    fun onClickLeaveUnit(unit: String) {
        viewModelScope.launch {
            // Changing the unit also changes whether isWorkTimeValid checks the leave times.
            uiState.emit(uiState.value.copy(leaveUnit = unit))
        }
    }

    fun onClickResetTrainingTime() {
        viewModelScope.launch {
            uiState.emit(uiState.value.copy(trainingStartTime = null, trainingEndTime = null))
        }
    }

    fun onClickResetWorkplace() {
        viewModelScope.launch {
            // Clears the workplace field that belongs to the current schedule type; for types
            // other than "1" and "3" nothing changes.
            when (uiState.value.schType) {
                "1" -> uiState.emit(uiState.value.copy(workplace = null))
                "3" -> uiState.emit(uiState.value.copy(leaveWorkplace = null))
            }
        }
    }

    fun onClickHolidayType(dayOffType: DayOffType?) {
        viewModelScope.launch {
            // Uses the cached types, or requests them again and caches them on success. If the
            // request fails, no picker event is sent.
            val types = dayOffTypes ?: when (val result = getDayOffTypes.invoke(GetDayOffTypes.GetDayOffTypesRequest())) {
                is ApiResult.Success -> result.data.also { dayOffTypes = it }
                else -> null
            }
            eventChannel.emit(ScheduleEvent.ShowSelectHolidayType(types ?: return@launch))
        }
    }

    fun onClickLeaveType(leaveType: LEAVE_TYPE?) {
        // Needs a selected user with an id; without one the picker is not opened.
        val userId = selectedUser?.userId ?: return
        viewModelScope.launch {
            val leaveTypesResult = leaveTypes ?: getUserLeaveType.invoke(GetUserLeaveType.LeaveTypeRequest(userId))
            eventChannel.emit(ScheduleEvent.ShowSelectLeaveType(leaveTypesResult))
        }
    }

    fun onClickSelectRestTime(restTime: DateTime?) {
        viewModelScope.launch {
            // When no rest time is given, the picker starts at midnight of the day given by
            // ServerClock. The schedule type is passed along so the picked value can be routed
            // back through updateRestTime.
            eventChannel.emit(ScheduleEvent.ShowSelectRestTime(uiState.value.schType, restTime
                ?: ServerClock.instance.now().withTime(0, 0, 0,0)))
        }
    }

    fun onClickSelectTimePeriod(startTime: DateTime?, endTime: DateTime?, isChecked: Boolean) {
        viewModelScope.launch(
            block = ScheduleExcelBottomEditContentViewModelOnClickSelectTimePeriodClosure(
                startTime, this, endTime, isChecked
            )
        )
    }

    fun onClickSelectWorkplace(
        workplace: Workplace?
    ) {
        viewModelScope.launch {
            // The current schedule type and the selected cell's schedule data go with the request
            // so that the result can be routed back through updateWorkplace.
            eventChannel.emit(
                ScheduleEvent.ShowSelectWorkplace(
                    uiState.value.schType,
                    workplace,
                    selectedCell?.schedule,
                    selectedCell?.editSchedule
                )
            )
        }
    }

}
