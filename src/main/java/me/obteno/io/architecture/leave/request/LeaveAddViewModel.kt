/*
 * Drives a leave-request form in which the user picks a date range on a calendar, chooses a leave
 * unit and, for partial days, a work time window. restoreState must run first: it loads the leave
 * type, the schedules already on record and the year from the launch bundle. setDateRange then
 * decides which units may be chosen, using the per-date leaveCalendar entries. setUnit, the time
 * setters and the toggles update the mutable state, and each one ends by re-running validate to
 * refresh submitEnabled. buildScheduleRequests and buildDailyItems walk the same
 * startDate..endDate range day by day to emit the request list or the per-day conflict list.
 */
package me.obteno.io.architecture.leave.request

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.injection.UseCaseProvider
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.leave.UnableLeave
import app.resources2.StringIds
import util2.parseBoolean

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

import util2.parseDateTime

import me.obteno.domain.usecase.schedule.ClearUserCalendarCache
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.leave.LEAVE_CALENDAR
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveCalendar
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.WorkplaceLegacy

import org.joda.time.DateTime
import org.joda.time.Duration
import me.obteno.io.cps.R

/**
 * Each piece of UI state is a private MutableLiveData paired with a public read-only LiveData
 * view. One-shot signals use Event or SingleLiveEvent, so that a re-subscribing observer does not
 * act on them twice.
 */
@HiltViewModel
class LeaveAddViewModel @Inject constructor(
        @ApplicationContext context: Context,
        internal val getUserSchedule: GetUserSchedule,
        internal val clearUserCalendarCache: ClearUserCalendarCache) : KotlinBaseViewModel(context) {

    /**
     * Not injected like the other use cases. It is built from the application context and run by
     * loadLeaveCalendar through useCaseHandler.
     */
    internal val getUserLeaveCalendar: GetUserLeaveCalendar = UseCaseProvider.createGetUserLeaveCalendar(context)

    private val loadingData = MutableLiveData<Boolean>().apply { value = true }
    private val loading: LiveData<Boolean> = loadingData

    /**
     * For units "1" and "2", true means the partial day is sent as work with attendance, quitting,
     * break and place fields. validate, partialDaySwitchDoAction and buildScheduleRequests read it
     * with !!, so it must never be set to null.
     */
    private val enabledData = MutableLiveData<Boolean>().apply { value = false }
    val enabled: LiveData<Boolean> = enabledData

    /**
     * Reset to true on every setDateRange call. It becomes false only when a single day's calendar
     * entry has the "HALF" type.
     */
    private val visibleData = MutableLiveData<Boolean>().apply { value = true }
    val visible: LiveData<Boolean> = visibleData

    /**
     * Shown only in the single-day "HALF" branch of setDateRange. Every other branch, and
     * clearDateRange, hides it.
     */
    private val warningVisibleData = MutableLiveData<Boolean>().apply { value = false }
    val warningVisible: LiveData<Boolean> = warningVisibleData

    private val warningMessageData = MutableLiveData<String>()
    val warningMessage: LiveData<String> = warningMessageData

    private val warningDetailData = MutableLiveData<String?>()
    val warningDetail: LiveData<String?> = warningDetailData

    /**
     * True only after a multi-day range in which at least one date has a calendar entry whose type
     * is not "FULL". Single-day selections always reset it to false.
     */
    private val halfDayLockData = MutableLiveData<Boolean>().apply { value = false }
    val halfDayLock: LiveData<Boolean> = halfDayLockData

    private val calendarEventsData = SingleLiveEvent<List<UnableLeave>>()
    val calendarEvents: LiveData<List<UnableLeave>> = calendarEventsData

    /**
     * The month whose first and last days bound the loadLeaveCalendar request. restoreState resets
     * it to the current moment moved into the restored year.
     */
    private var calendarMonth: DateTime = ServerTimeSync.getNow()

    private val startTimeTextData = MutableLiveData<String?>()
    val startTimeText: LiveData<String?> = startTimeTextData

    private val endTimeTextData = MutableLiveData<String?>()
    val endTimeText: LiveData<String?> = endTimeTextData

    private val unitSecondaryVisibleData = MutableLiveData<Boolean>().apply { value = false }
    val unitSecondaryVisible: LiveData<Boolean> = unitSecondaryVisibleData

    private val unitOptionVisibleData = MutableLiveData<Boolean>().apply { value = false }
    private val unitOptionVisible: LiveData<Boolean> = unitOptionVisibleData

    /**
     * startEdited and endEdited record which side the last applyTimesAndSnapshot filled in.
     * setUnit and toggleBreakTime clear them, and so does resetTimeEditFlags once the shown texts
     * drift from lastSnapshot.
     */
    private val startEditedData = MutableLiveData<Boolean>().apply { value = false }
    val startEdited: LiveData<Boolean> = startEditedData

    private val endEditedData = MutableLiveData<Boolean>().apply { value = false }
    val endEdited: LiveData<Boolean> = endEditedData

    private val unitTitleData = MutableLiveData<String>()
    val unitTitle: LiveData<String> = unitTitleData

    private val unitDescriptionData = MutableLiveData<String>()
    val unitDescription: LiveData<String> = unitDescriptionData

    private val submitEnabledData = MutableLiveData<Boolean>().apply { value = false }
    val submitEnabled: LiveData<Boolean> = submitEnabledData

    /**
     * Null means no unit is chosen, and validate then returns false. "1" selects the half-day
     * strings and "2" the quarter-day strings. Any other value counts as a whole-day unit that
     * needs no times.
     */
    private val selectedUnitData = MutableLiveData<String?>()
    val selectedUnit: LiveData<String?> = selectedUnitData

    private val reasonTextData = MutableLiveData<String>()
    val reasonText: LiveData<String> = reasonTextData

    private val resetEventData = MutableLiveData<Event<Unit>>()
    val resetEvent: LiveData<Event<Unit>> = resetEventData

    private val dateSelectedEventData = SingleLiveEvent<DateTime?>()
    val dateSelectedEvent: LiveData<DateTime?> = dateSelectedEventData

    /**
     * unitDayOption, unitHalfOption and unitQuarterOption are set only by restoreState, from the
     * leave type's UNIT_DAY, UNIT_HALF and UNIT_QUARTER flags.
     */
    private val unitDayOptionData = MutableLiveData<Boolean>().apply { value = false }
    val unitDayOption: LiveData<Boolean> = unitDayOptionData

    private val unitHalfOptionData = MutableLiveData<Boolean>().apply { value = false }
    val unitHalfOption: LiveData<Boolean> = unitHalfOptionData

    private val unitQuarterOptionData = MutableLiveData<Boolean>().apply { value = false }
    val unitQuarterOption: LiveData<Boolean> = unitQuarterOptionData

    /**
     * The three unit-enabled flags are set by setDateRange and cleared by clearDateRange.
     * loadScheduleIfNeeded skips its load when both the half and quarter flags are false.
     */
    private val fullDayEnabledData = MutableLiveData<Boolean>().apply { value = false }
    val fullDayEnabled: LiveData<Boolean> = fullDayEnabledData

    private val halfDayEnabledData = MutableLiveData<Boolean>().apply { value = false }
    val halfDayEnabled: LiveData<Boolean> = halfDayEnabledData

    private val quarterDayEnabledData = MutableLiveData<Boolean>().apply { value = false }
    val quarterDayEnabled: LiveData<Boolean> = quarterDayEnabledData

    /**
     * waitingRequestId, waitingScheduleId, approvalRequestId and conflictMessage are filled only
     * by canRequestDate, which sends the id of the request that blocks a tapped date.
     */
    private val waitingRequestIdData = MutableLiveData<Event<String>>()
    val waitingRequestId: LiveData<Event<String>> = waitingRequestIdData

    private val waitingScheduleIdData = MutableLiveData<Event<String>>()
    val waitingScheduleId: LiveData<Event<String>> = waitingScheduleIdData

    private val approvalRequestIdData = MutableLiveData<Event<String>>()
    val approvalRequestId: LiveData<Event<String>> = approvalRequestIdData

    private val pendingIdData = MutableLiveData<Event<String>>()
    val pendingId: LiveData<Event<String>> = pendingIdData

    private val conflictMessageData = MutableLiveData<Event<String>>()
    val conflictMessage: LiveData<Event<String>> = conflictMessageData

    private val scheduleListEventData = SingleLiveEvent<List<ScheduleData>>()
    val scheduleListEvent: LiveData<List<ScheduleData>> = scheduleListEventData

    private val refreshEventData = SingleLiveEvent<Unit>()
    val refreshEvent: LiveData<Unit> = refreshEventData

    /**
     * Holds lists of calendar day states. restoreState uses it to grey out dates that already have
     * schedules, and loadMonth uses it to grey out days outside the selected year.
     */
    internal val monthDaysData = MutableLiveData<Event<List<IOCalendarView.DateState>>>()
    val monthDays: LiveData<Event<List<IOCalendarView.DateState>>> = monthDaysData

    private val breakPickerEventData = MutableLiveData<Event<Unit>>()
    val breakPickerEvent: LiveData<Event<Unit>> = breakPickerEventData

    private val datePickerEventData = MutableLiveData<Event<Pair<DateTime, Boolean>>>()
    val datePickerEvent: LiveData<Event<Pair<DateTime, Boolean>>> = datePickerEventData

    private val startPickerEventData = MutableLiveData<Event<DateTime?>>()
    val startPickerEvent: LiveData<Event<DateTime?>> = startPickerEventData

    private val placeNameData = MutableLiveData<String?>()
    val placeName: LiveData<String?> = placeNameData

    /**
     * noPlace and noBreakTime mean the user opted out of giving a workplace or break time.
     * validate then accepts a null placeId or breakTime.
     */
    private val noPlaceData = MutableLiveData<Boolean>().apply { value = false }
    val noPlace: LiveData<Boolean> = noPlaceData

    private val noBreakTimeData = MutableLiveData<Boolean>().apply { value = false }
    val noBreakTime: LiveData<Boolean> = noBreakTimeData

    /**
     * "-" is the placeholder label while no start or end date is chosen. setDateRange and
     * clearDateRange restore it.
     */
    private val startTimeLabelData = MutableLiveData<String>().apply { value = "-" }
    val startTimeLabel: LiveData<String> = startTimeLabelData

    private val endTimeLabelData = MutableLiveData<String>().apply { value = "-" }
    val endTimeLabel: LiveData<String> = endTimeLabelData

    private val breakTimeTextData = MutableLiveData<String?>()
    val breakTimeText: LiveData<String?> = breakTimeTextData

    private val submitEventData = SingleLiveEvent<Unit>()
    val submitEvent: LiveData<Unit> = submitEventData

    /**
     * Defaults to the server's current year and is replaced by the bundle's EXTRA_KEY_YEAR.
     * isInYear and loadMonth compare calendar days against it.
     */
    private var year: Int = ServerTimeSync.getNow().year

    /**
     * Only afterTextChanged does anything. It stores the full memo text, which
     * buildScheduleRequests later copies into each item's SCH_ETC_MEMO.
     */
    val memoWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            setMemo(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Joins the start, end and break texts as they stood right after the last auto-fill, with null
     * texts becoming the word null. It stays null until applyTimesAndSnapshot first runs.
     */
    private var lastSnapshot: String? = null
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    private var breakTime: DateTime? = null
    /**
     * Schedules already registered, restored from the bundle. A date in this list is rejected by
     * canRequestDate, skipped by isDateAvailable and listed by buildDailyItems.
     */
    private var scheduleList: ArrayList<ScheduleData>? = null
    private var leaveTypeId: String? = null
    private var leaveTypeName: String? = null
    /**
     * Calendar entries are looked up by comparing their DATE string with ISO_DATE-formatted days.
     * A day that has no entry is treated differently from one that has an entry, so the lookups
     * below depend on that format matching.
     */
    internal var leaveCalendar: List<LEAVE_CALENDAR>? = null
    /**
     * Set by updateSubmitEnabled(true) and never cleared. setDateRange passes false, so choosing
     * dates alone does not count as a user change.
     */
    private var hasUserChanged: Boolean = false
    /**
     * True after a multi-day setDateRange and false after a single-day one. While it is true,
     * applyScheduleWorkTimes does nothing, because workSchedule describes only one day.
     */
    private var rangeFilled: Boolean = false
    /**
     * Assigned when loadScheduleIfNeeded's call completes. Until then it keeps whatever schedule
     * was loaded before.
     */
    internal var workSchedule: ScheduleData? = null
    private var memo: String? = null
    private var leave: LEAVE? = null
    internal var selectedDate: String? = null
    var attendanceTime: DateTime? = null
        private set
    var quittingTime: DateTime? = null
        private set
    private var placeId: String? = null

    /**
     * Runs asynchronously in viewModelScope and is started from onInitialize, before any schedule
     * is loaded.
     */
    fun clearScheduleCache() {
        viewModelScope.launch {
            clearUserCalendarCache(ClearUserCalendarCache.ClearCacheRequestValues)
        }
    }

    fun loadScheduleIfNeeded(start: DateTime) {
        // A null flag is not equal to false, so only two explicit false values skip the load.
        // setDateRange sets these flags before it calls this method.
        if (halfDayEnabledData.value == false && quarterDayEnabledData.value == false) return
        launchSafely {
            workSchedule = getUserSchedule(GetUserSchedule.ScheduleRequest(Account.getLoginUser().UserId, start))
        }
    }

    /**
     * Clears the range, the unit choice and all three unit flags. resetEvent then lets the view
     * reset its own widgets. Times, break and place are left for the next setDateRange to reset.
     */
    fun clearDateRange() {
        startDate = null
        endDate = null
        startTimeLabelData.value = "-"
        endTimeLabelData.value = "-"
        enabledData.value = false
        selectedUnitData.value = null
        warningVisibleData.value = false
        halfDayLockData.value = false
        fullDayEnabledData.value = false
        halfDayEnabledData.value = false
        quarterDayEnabledData.value = false
        resetEventData.value = Event(Unit)
    }

    fun setEnabled(enabled: Boolean) {
        enabledData.value = enabled
        // Always marks the form as changed by the user.
        updateSubmitEnabled(true)
    }

    fun setMemo(memo: String) {
        this.memo = memo
    }

    /**
     * Chooses which units the range allows and then resets every time, break and place field. Any
     * unit and time the user already picked must be entered again after each call.
     */
    fun setDateRange(start: DateTime?, end: DateTime?) {
        startDate = start
        endDate = end

        startTimeLabelData.value = if (start != null) DateTimeUtils.DOT_DATE.print(start) else "-"
        endTimeLabelData.value = if (end != null) DateTimeUtils.DOT_DATE.print(end) else "-"

        selectedUnitData.value = null
        enabledData.value = false
        visibleData.value = true

        // Joda DateTime equality compares both the instant and the chronology, so two values for
        // the same day with different times take the multi-day branch.
        if (start != end) {
            var hasFullDayLock = false
            var hasHalfDayLock = false
            // A distinct range needs a non-null start, because start!! throws otherwise.
            var cursor = start!!
            // For each day, an existing calendar entry whose type is not "FULL" sets
            // hasHalfDayLock, and a day with no entry sets hasFullDayLock. Example: in a three-day
            // range where day one has a "HALF" entry and day two has none, both flags are set by
            // day two and the loop stops.
            while (!cursor.isAfter(end)) {
                val calendar = leaveCalendar?.find { it.DATE == DateTimeUtils.ISO_DATE.print(cursor) }
                if (calendar != null) {
                    if (!hasHalfDayLock) {
                        hasHalfDayLock = (calendar.REQUEST_LEAVE_VALID_TYPE != "FULL")
                    }
                } else if (!hasFullDayLock) {
                    hasFullDayLock = true
                }

                // Once both flags are set, the remaining days cannot change the outcome.
                if (hasFullDayLock && hasHalfDayLock) break

                cursor = cursor.plusDays(1)
            }

            // All three units are offered only when at least one day in the range has no calendar
            // entry. If every day has a "FULL" entry, no unit is offered.
            if (hasFullDayLock) {
                fullDayEnabledData.value = true
                halfDayEnabledData.value = true
                quarterDayEnabledData.value = true
            }
            else {
                fullDayEnabledData.value = false
                halfDayEnabledData.value = false
                quarterDayEnabledData.value = false
            }

            halfDayLockData.value = hasHalfDayLock
            warningVisibleData.value = false
            rangeFilled = true
        }
        else if (start == end) {

            // 기간이 하루
            val calendar = leaveCalendar?.find { it.DATE == DateTimeUtils.ISO_DATE.print(start) }
            // For a single day, an entry of type "FULL" or no entry enables every unit. An entry
            // of type "HALF" allows only the half-day unit and shows the warning.
            if (calendar?.REQUEST_LEAVE_VALID_TYPE == "FULL") {

                // 종일 선택 가능
                fullDayEnabledData.value = true
                halfDayEnabledData.value = true
                quarterDayEnabledData.value = true
                warningVisibleData.value = false
            } else if (calendar != null && calendar.REQUEST_LEAVE_VALID_TYPE == "HALF") {

                // 종일 선택 불가능
                fullDayEnabledData.value = false
                halfDayEnabledData.value = true
                quarterDayEnabledData.value = false
                warningVisibleData.value = true
                visibleData.value = false

                // 전자결재중인 휴가/결근에 반차 신청 한 경우 경고 메시지 출력
                val request = calendar.REQUEST_LEAVE_WAIT_LIST?.find {
                    it.SCH_IS_HALF_LEAVE == "3"
                }
                request?.let {
                    // The message is the base string, followed by the leave type name in
                    // parentheses only when that name is non-empty.
                    warningMessageData.value = wrappedContext.getString(R.string.halfLeaveRequested) + if (TextUtils.isEmpty(request.LEAVE_TYPE?.LEAVE_TYPE_NAME)) "" else "(${request.LEAVE_TYPE?.LEAVE_TYPE_NAME})"
                    warningDetailData.value = wrappedContext.getString(R.string.halfLeaveWaitingDetail)
                } ?: run {
                    val approval = calendar.REQUEST_LEAVE_APRV_LIST?.find {
                        it.SCH_IS_HALF_LEAVE == "3"
                    }
                    approval?.let {
                        warningMessageData.value = wrappedContext.getString(R.string.halfLeaveRequested) + if (TextUtils.isEmpty(approval.LEAVE_TYPE?.LEAVE_TYPE_NAME)) "" else "(${approval.LEAVE_TYPE?.LEAVE_TYPE_NAME})"
                        warningDetailData.value = null
                    }
                }
            } else {
                fullDayEnabledData.value = true
                halfDayEnabledData.value = true
                quarterDayEnabledData.value = true
                warningVisibleData.value = false
            }

            // A single day never sets the half-day lock. rangeFilled is cleared so that
            // applyScheduleWorkTimes can use the schedule loaded next.
            halfDayLockData.value = false
            rangeFilled = false

            if (start != null) loadScheduleIfNeeded(start)
        }

        // Every range change drops the chosen times and restores a 30-minute break and the login
        // user's own place. Passing false recomputes submitEnabled, which is false here because
        // the unit was just cleared, without counting this as a user change.
        startTimeTextData.value = null
        endTimeTextData.value = null
        attendanceTime = null
        quittingTime = null

        // 휴게시간, 근무지 초기화
        val user = Account.getLoginUser()
        breakTimeTextData.value = DateTimeUtils.formatTimeString(wrappedContext, "00:30")
        breakTime = DateTimeUtils.parseDate("00:30", DateTimeUtils.HOUR_MINUTE)
        noBreakTimeData.value = false
        placeNameData.value = user.Place
        placeId = user.PlaceID
        noPlaceData.value = false
        updateSubmitEnabled(false)
    }

    fun partialDaySwitchDoAction() {
        // With the half-day unit already in work mode, the switch stays on and only refreshEvent
        // fires. In every other case the switch flips the work-time section on or off.
        if (selectedUnit.value == "1" && enabled.value!!) {
            enabledData.value = true // 고정
            refreshEventData.value = Unit
            updateSubmitEnabled(true)
            return
        }
        enabledData.value = !enabled.value!!
        updateSubmitEnabled(true)
    }

    fun setCalendarMonth(date: DateTime) {
        calendarMonth = date
    }

    fun setWorkplace(place: WorkplaceLegacy) {
        placeId = place.WORKPLACE_ID
        placeNameData.value = place.WORKPLACE_NAME
        updateSubmitEnabled(true)
    }

    /**
     * The edited flags are re-checked after the text is updated, so a break that differs from the
     * auto-filled snapshot clears them.
     */
    fun setBreakTime(date: DateTime) {
        breakTime = date
        breakTimeTextData.value = DateTimeUtils.formatHourMinute(wrappedContext, date)
        updateSubmitEnabled(true)
        resetTimeEditFlags()
    }

    fun setTimeRange(start: DateTime, end: DateTime) {
        // The window length in whole minutes is taken from a Joda Duration between the two
        // instants.
        val period = Duration(start, end)
        // A zero-length window is refused: mutableThird receives an error message wrapped in an
        // Event, and no times are stored.
        if (period.standardMinutes == 0L) {
            mutableThird.value = Event(wrappedContext.getString(R.string.timeRangeEmpty))
            return
        }
        // For units "1" and "2" the window may be at most 720 minutes. Example: 09:00 to 21:30 is
        // 750 minutes and is rejected, while 09:00 to 21:00 is exactly 720 and is accepted.
        if ((selectedUnitData.value == "1" || selectedUnitData.value == "2")
                && period.standardMinutes > 720
        ) {
            mutableThird.value = Event(wrappedContext.getString(R.string.timeRangeTooLong))
            return
        }

        attendanceTime = start
        quittingTime = end
        startTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(start)
        endTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(end)

        updateSubmitEnabled(true)
        resetTimeEditFlags()
    }

    // 단위 변경시
    fun setUnit(unit: String) {
        // A start date must already be set, or this throws. Choosing the unit that is already
        // selected returns at once, leaving titles and edited flags as they are.
        startDate ?: throw IllegalArgumentException("selected date is empty.")
        if (selectedUnit.value == unit) return
        selectedUnitData.value = unit

        // 유효성 검증
        enabledData.value = when {
            // The half-day unit turns on the work-time section by default only for a single day
            // that has no calendar entry, or for any multi-day range. The quarter-day unit always
            // turns it on, and every other unit turns it off.
            unit == "1" -> {
                if (startDate == endDate) {
                    val calendar = leaveCalendar?.find { calendar ->
                        calendar.DATE == DateTimeUtils.ISO_DATE.print(startDate)
                    }
                    (calendar == null)
                } else true
            }
            unit == "2" -> true
            else -> false
        }

        if (startDate == endDate)
            // Single-day selections fire dateSelectedEvent with that day, so the view can react to
            // the chosen day.
            dateSelectedEventData.value = startDate

        if (unit == "1") {
            unitTitleData.value = wrappedContext.getString(R.string.halfDayUnitTitle)
            unitDescriptionData.value = wrappedContext.getString(R.string.halfDayUnitDescription)
            unitSecondaryVisibleData.value = true
            unitOptionVisibleData.value = true
        } else if (unit == "2") {
            unitTitleData.value = wrappedContext.getString(R.string.quarterDayUnitTitle)
            unitDescriptionData.value = wrappedContext.getString(R.string.quarterDayUnitDescription)
            unitSecondaryVisibleData.value = true
            unitOptionVisibleData.value = true
        }
        else {
            unitSecondaryVisibleData.value = false
            unitOptionVisibleData.value = false
        }

        startEditedData.value = false
        endEditedData.value = false
        updateSubmitEnabled(true)
    }

    /**
     * 근무지 설정
     */
    fun togglePlace() {
        // When the value is currently false, the place is cleared and the opt-out is turned on.
        // When it is true, only the flag flips back, and validate fails until setWorkplace
        // supplies a place again. Nothing happens if the value is null.
        noPlaceData.value?.let { skipped ->
            if (!skipped) {
                placeId = null
                placeNameData.value = null
            }
            noPlaceData.value = !skipped
        }
        updateSubmitEnabled(true)
    }

    /**
     * 휴게시간 설정
     */
    fun toggleBreakTime() {
        // Mirrors togglePlace for the break time. It also always clears both edited flags,
        // whichever way the toggle goes.
        noBreakTimeData.value?.let { skipped ->
            if (!skipped) {
                breakTime = null
                breakTimeTextData.value = null
            }
            noBreakTimeData.value = !skipped
        }
        updateSubmitEnabled(true)
        startEditedData.value = false
        endEditedData.value = false
    }

    fun updateSubmitEnabled(changed: Boolean) {
        submitEnabledData.value = validate()
        if (changed) hasUserChanged = true
    }

    fun validate(): Boolean {

        // No unit chosen means the form can never be submitted.
        val date = selectedUnitData.value // 단위 선택 안한 경우
        if (date == null)
            return false

        // Only a partial-day unit in work mode needs extra fields: both times, a place unless
        // opted out, and a break unless opted out. Example: unit "2" in work mode with times and a
        // place but no break and no opt-out fails. A whole-day unit, or unit "1" with work mode
        // off, always passes.
        if ((selectedUnitData.value == "1" || selectedUnitData.value == "2") && enabled.value!!) {
            if (attendanceTime == null || quittingTime == null)
                return false

            if (noPlaceData.value!! || !TextUtils.isEmpty(placeId))
                return if (noBreakTimeData.value!! || breakTime != null)
                    true
                else false
            else
                return false
        }
        return true
    }

    fun loadLeaveCalendar() {
        // The request covers the first through the last day of calendarMonth. The leave type id is
        // sent only when a leave with type info was restored.
        val startString = DateTimeUtils.ISO_DATE.print(calendarMonth.withDayOfMonth(1))
        val endString = DateTimeUtils.ISO_DATE.print(DateTimeUtils.lastDayOfMonth(calendarMonth))
        val type = if (leave != null && leave?.LEAVE_TYPE_INFO != null) {
            leave?.LEAVE_TYPE_INFO?.LEAVE_TYPE_ID
        } else null

        val request = GetUserLeaveCalendar.Request(startString, endString, type)
        // The loading state is posted before the use case starts. The result goes to a
        // LoadCalendarCallback that holds a reference to this view model.
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        viewModelScope.launch {
            useCaseHandler.execute(getUserLeaveCalendar, request, LoadCalendarCallback(this@LeaveAddViewModel))
        }
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // The cast and the !! on LEAVE_TYPE_INFO both throw if the bundle holds another type
            // or a leave without type info.
            val data = bundle.getSerializable("EXTRA_KEY_DATA")
            if (data != null) {
                val leave = data as LEAVE
                this.leave = leave
                unitDayOptionData.value = leave.LEAVE_TYPE_INFO!!.UNIT_DAY.parseBoolean()
                unitHalfOptionData.value = leave.LEAVE_TYPE_INFO!!.UNIT_HALF.parseBoolean()
                unitQuarterOptionData.value = leave.LEAVE_TYPE_INFO!!.UNIT_QUARTER.parseBoolean()
                val type = leave.LEAVE_TYPE_INFO
                leaveTypeId = type?.LEAVE_TYPE_ID
                leaveTypeName = type?.LEAVE_TYPE_NAME
            }

            bundle.getString("EXTRA_KEY_DATE")?.let {
                selectedDate = it
            }

            val schedules = bundle.getSerializable("EXTRA_KEY_SCHEDULE_LIST")
            if (schedules != null) {
                // Each restored schedule becomes a disabled, non-highlighted day on the calendar.
                // Nothing is posted when the list is empty.
                scheduleList = schedules as ArrayList<ScheduleData>
                val list: MutableList<IOCalendarView.DateState> = mutableListOf()
                scheduleList?.mapTo(list) { item ->
                    val state = IOCalendarView.DateState(DateTimeUtils.parseDate(item.SCH_DATE, DateTimeUtils.ISO_DATE))
                    state.enabled = false
                    state.highlighted = false
                    state
                }
                if (list.size > 0)
                    monthDaysData.value = Event(list)
            }

            year = bundle.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)
            // calendarMonth becomes the current moment moved into the restored year, or into this
            // year when no year was passed.
            setCalendarMonth(DateTime().withYear(year))
        }
    }

    /**
     * Second source of automatic times. It uses the login user's weekly basic schedule for the
     * start date's weekday, and returns false unless that day is a "WORK" day with parseable
     * attendance and quitting times.
     */
    fun applyBasicWorkSchedule(forStart: Boolean): Boolean {
        val date = startDate ?: return false
        val schedules = Account.getLoginUser().basicWorkSchedules ?: return false
        val schedule = schedules.find { G.WEEKDAY.getWeekByValue(it.dayOfWeek).id == date.dayOfWeek }
        if (schedule == null || schedule.schType != "WORK") return false
        val attendance = schedule.attendanceTime ?: return false
        val att = attendance.parseDateTime() ?: return false
        val quitting = schedule.quittingTime ?: return false
        val qui = quitting.parseDateTime() ?: return false

        // 퇴근 시각이 출근 시각과 같거나 이르면 다음 날 퇴근으로 계산한다.
        val total = if (att != qui && !att.isAfter(qui)) {
            // For a same-day shift, the total is the plain difference in minutes of the day.
            // Example: 09:00 to 18:00 gives 1080 - 540 = 540.
            qui.minuteOfDay - att.minuteOfDay
        } else {
            // For a quitting time equal to or before attendance, the shift ends the next day.
            // Example: 22:00 to 06:00 gives 360 + 1440 - 1320 = 480.
            qui.minuteOfDay + 1440 - att.minuteOfDay
        }
        // The break time is read as a time of day, so "01:00" counts as 60 minutes. A missing or
        // unparseable break counts as 0.
        val breakMinutes = schedule.breakTime?.let { it.parseDateTime() }?.minuteOfDay ?: 0
        val worked = total - breakMinutes
        if (worked > 0) {
            when (selectedUnitData.value) {
                "1" -> {
                    // Half the net work time. When filling the start side, the window is the
                    // second half ending at quitting time; otherwise it is the first half from
                    // attendance. Example: 540 - 60 = 480 worked minutes gives a 240-minute
                    // window, such as 14:00 to 18:00. No break is kept.
                    val duration = worked / 2
                    if (forStart) {
                        attendanceTime = qui.minusMinutes(duration)
                        quittingTime = qui
                    }
                    else {
                        attendanceTime = att
                        quittingTime = att.plusMinutes(duration)
                    }
                    breakTime = null
                    breakTimeTextData.value = null
                    noBreakTimeData.value = true
                }
                "2" -> {
                    // A quarter of the net work time is cut from the start or the end. The
                    // schedule's break is kept only when the remaining three quarters reach 240
                    // minutes. Example: 480 worked minutes gives 120 and 360, so the break stays.
                    // 300 worked minutes gives 75 and 225, so the break is dropped.
                    val duration = worked / 4

                    if (forStart) {
                        attendanceTime = att.plusMinutes(duration)
                        quittingTime = qui
                    } else {
                        attendanceTime = att
                        quittingTime = qui.minusMinutes(duration)
                    }

                    // 0시간 ~ 4시간까지는 휴게시간 없다.
                    if (duration * 3 >= 240) {
                        val time = schedule.breakTime
                        if (time != null) {
                            breakTimeTextData.value = DateTimeUtils.formatTimeString(wrappedContext, time)
                            breakTime = DateTimeUtils.parseDate(time, DateTimeUtils.HOUR_MINUTE)
                            noBreakTimeData.value = false
                        }
                        else {
                            breakTime = null
                            breakTimeTextData.value = null
                            noBreakTimeData.value = true
                        }
                    } else {
                        breakTime = null
                        breakTimeTextData.value = null
                        noBreakTimeData.value = true
                    }
                }
                else -> return false
            }
            // Reached only for units "1" and "2". Any other unit returned false earlier without
            // changing anything.
            startTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(attendanceTime)
            endTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(quittingTime)

            updateSubmitEnabled(true)
            return true
        }

        return false
    }

    fun applyScheduleWorkTimes(forStart: Boolean): Boolean {
        // First source of automatic times, used only for single-day selections, and it reads
        // whatever workSchedule holds at call time. The net quitting time subtracts getOtwMinutes
        // from the quitting time, and the worked minutes come from getNetWorkMinutes.
        if (rangeFilled) return false
        val att = workSchedule?.SCH_ATTENDANCE_TIME?.let { it.parseDateTime() } ?: return false
        val qui = workSchedule?.SCH_QUITTING_TIME?.let { it.parseDateTime() } ?: return false
        val netQuittingTime = qui.minusMinutes(workSchedule?.let { getOtwMinutes(it) } ?: 0) ?: return false
        val worked = workSchedule?.let { getNetWorkMinutes(it) } ?: 0

        if (worked > 0) {
            when (selectedUnitData.value) {
                "1" -> {
                    // Half of the net work minutes. When filling the start side, the window starts
                    // that long before the net quitting time but still ends at the raw quitting
                    // time.
                    val duration = worked / 2
                    if (forStart) {
                        attendanceTime = netQuittingTime.minusMinutes(duration)
                        quittingTime = qui
                    } else {
                        attendanceTime = att
                        quittingTime = att.plusMinutes(duration)
                    }
                    breakTime = null
                    breakTimeTextData.value = null
                    noBreakTimeData.value = true
                }
                "2" -> {
                    // Same quarter rule and 240-minute break threshold as in
                    // applyBasicWorkSchedule. Here the end side is cut back from the net quitting
                    // time instead of the raw quitting time.
                    val duration = worked / 4
                    if (forStart) {
                        attendanceTime = att.plusMinutes(duration)
                        quittingTime = qui
                    } else {
                        attendanceTime = att
                        quittingTime = netQuittingTime.minusMinutes(duration)
                    }

                    // 0시간 ~ 4시간까지는 휴게시간 없다.
                    if (duration * 3 >= 240) {
                        val time = workSchedule?.SCH_BREAK_TIME
                        if (time != null) {
                            breakTimeTextData.value = DateTimeUtils.formatTimeString(wrappedContext, time)
                            breakTime = DateTimeUtils.parseDate(time, DateTimeUtils.HOUR_MINUTE)
                            noBreakTimeData.value = false
                        } else {
                            breakTime = null
                            breakTimeTextData.value = null
                            noBreakTimeData.value = true
                        }
                    } else {
                        breakTime = null
                        breakTimeTextData.value = null
                        noBreakTimeData.value = true
                    }
                }
                else -> return false
            }
            startTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(attendanceTime)
            endTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(quittingTime)

            updateSubmitEnabled(true)
            return true
        }
        return false
    }

    /**
     * Last-resort fill based on 09:00 to 18:00 on the current date. The half-day unit gives 14:00
     * to 18:00 or 09:00 to 13:00 with no break. The quarter-day unit gives 11:00 to 18:00 or 09:00
     * to 16:00 with a one-hour break. Any other unit keeps the existing times.
     */
    fun applyDefaultTimes(forStart: Boolean) {

        // 기본값으로 채워준다.
        val defaultStart = DateTime().withTime(9, 0, 0, 0)
        val defaultEnd = DateTime().withTime(18, 0, 0, 0)

        when (selectedUnitData.value) {
            "1" ->  {
                if (forStart) {
                    attendanceTime = defaultEnd.minusMinutes(240)
                    quittingTime = defaultEnd
                } else {
                    attendanceTime = defaultStart
                    quittingTime = defaultStart.plusMinutes(240)
                }
                breakTime = null
                breakTimeTextData.value = null
                noBreakTimeData.value = true
            }
            "2" -> {
                if (forStart) {
                    attendanceTime = defaultStart.plusMinutes(120)
                    quittingTime = defaultEnd
                } else {
                    attendanceTime = defaultStart
                    quittingTime = defaultEnd.minusMinutes(120)
                }

                breakTimeTextData.value = DateTimeUtils.formatTimeString(wrappedContext, "01:00")
                breakTime = DateTimeUtils.parseDate("01:00", DateTimeUtils.HOUR_MINUTE)
                noBreakTimeData.value = false
            }
        }

        startTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(attendanceTime)
        endTimeTextData.value = DateTimeUtils.TIME_OF_DAY.print(quittingTime)
        updateSubmitEnabled(true)
    }

    fun applyTimesAndSnapshot(forStart: Boolean) {
        // The short-circuit order makes the loaded single-day schedule win, then the weekly basic
        // schedule, and only then the fixed defaults.
        if (applyScheduleWorkTimes(forStart) || applyBasicWorkSchedule(forStart)) {
        } else {
            applyDefaultTimes(forStart)
        }

        onTimeAdjusted(forStart)

        if (forStart) {
            startEditedData.value = true
            endEditedData.value = false
        } else {
            startEditedData.value = false
            endEditedData.value = true
        }

        // Records the auto-filled texts. resetTimeEditFlags later compares against this to tell
        // whether the user has since changed any time.
        lastSnapshot = "" + startTimeTextData.value + endTimeTextData.value + breakTimeTextData.value
    }

    fun onTimeAdjusted(forStart: Boolean) {
    }

    fun requestDatePicker(isForStartDate: Boolean) {
        // Does nothing before a start date is chosen. The pair always carries the start date,
        // whichever side is being edited.
        startDate?.let {
            datePickerEventData.value = Event(Pair(it, isForStartDate))
        }
    }

    fun requestBreakPicker() {
        if (!noPlaceData.value!!) {
            breakPickerEventData.value = Event(Unit)
        }
    }

    fun requestStartTime() {
        if (!noBreakTimeData.value!!)
            // Opens only when a break is wanted. The picker starts at the current break time, or
            // at midnight of the start date when no break time is set.
            startPickerEventData.value = Event(breakTime ?: startDate?.withTime(0, 0, 0, 0))
    }

    fun requestSubmit() {
        submitEventData.call()
    }

    fun isInYear(date: DateTime): Boolean {
        return date.year == year
    }

    /**
     * The edited flags survive only while the start, end and break texts still match the snapshot
     * exactly.
     */
    fun resetTimeEditFlags() {
        if (lastSnapshot != "" + startTimeTextData.value + endTimeTextData.value + breakTimeTextData.value) {
            startEditedData.value = false
            endEditedData.value = false
        }
    }

    fun reloadCalendar() {
        loadLeaveCalendar()
    }

    /**
     * Returns false for a tapped date that is blocked, and sends the id of the blocking request.
     * The checks run in a fixed order: a pending schedule request, then a waiting leave that is
     * not a half leave, then an approved one that is not a half leave, then the "UNABLE" status,
     * and finally a schedule already on record. A date with no calendar entry goes straight to the
     * schedule check.
     */
    fun canRequestDate(date: DateTime): Boolean {

        leaveCalendar?.find { calendar -> calendar.DATE == DateTimeUtils.ISO_DATE.print(date) }?.let { calendar ->
            if (calendar.REQUEST_SCHEDULE_WAIT_INFO != null) {
                waitingScheduleIdData.value = Event(calendar.REQUEST_SCHEDULE_WAIT_INFO!!.REQUEST_ID!!)
                return false
            }

            // 승인 대기 중인 휴가 신청 있을 경우
            calendar.REQUEST_LEAVE_WAIT_LIST?.find { it.SCH_IS_HALF_LEAVE != "3" }?.let {
                waitingRequestIdData.value = Event(it.REQUEST_ID!!)
                return false
            }

            // 결재 진행 중인 휴가 신청 있을 경우
            if (calendar.REQUEST_LEAVE_APRV_LIST?.isNotEmpty() == true) {
                calendar.REQUEST_LEAVE_APRV_LIST?.find { it.SCH_IS_HALF_LEAVE != "3" }?.let {
                    approvalRequestIdData.value = Event(it.REQUEST_ID!!)
                    return false
                }
            }
            if (calendar.REQUEST_LEAVE_VALID_TYPE == "UNABLE") {
                // In the "UNABLE" case both request lists must be non-null, because of the !!.
                // Only the half-leave entries, marked "3", are kept.
                val waitList = calendar.REQUEST_LEAVE_WAIT_LIST!!.mapNotNull {
                    if (it.SCH_IS_HALF_LEAVE == "3") it else null
                }
                val aprvList = calendar.REQUEST_LEAVE_APRV_LIST!!.mapNotNull {
                    if (it.SCH_IS_HALF_LEAVE == "3") it else null
                }

                // 반차 승인,대기중 있는 경우
                if (waitList.isNotEmpty() && aprvList.isNotEmpty()) {
                    // Example: one waiting and one approved half leave sends the waiting id. The
                    // approved list has only one entry, so no approval id is sent, and the method
                    // still returns false.
                    waitingRequestIdData.value = Event(waitList[0].REQUEST_ID!!)
                }

                // 반차 2개이상 승인 대기중인 경우
                if (waitList.size > 1) {
                    waitingRequestIdData.value = Event(waitList[0].REQUEST_ID!!)
                }

                // 반차 2개이상 결재 진행중인 경우
                if (aprvList.size > 1) {
                    // When several events fire, observers see each one. Whatever is reported, the
                    // "UNABLE" date is refused.
                    approvalRequestIdData.value = Event(aprvList[0].REQUEST_ID!!)
                }
                return false
            }
        }

        scheduleList.let { list ->
            list?.find { schedule -> schedule.SCH_DATE == DateTimeUtils.ISO_DATE.print(date) }?.let {
                conflictMessageData.value = Event(wrappedContext.getString(R.string.scheduleAlreadyRegistered)) //스케줄 중복
                return false
            }
        }

        return true
    }

    // 선택 연도가 아닌 날짜는 달력에서 비활성으로 표시한다.
    fun loadMonth(currentMonth: DateTime) {
        // Runs only when no single date was passed in the bundle. The walk goes from 00:00 on the
        // first day to just before the end of the last day, and only days outside the selected
        // year are marked disabled and unselectable.
        if (!hasSelectedDate()) {
            var cursor = currentMonth.withDayOfMonth(1).withTime(0, 0, 0, 0)
            val lastDate = DateTimeUtils.lastDayOfMonth(currentMonth).withTime(23, 59, 59, 59)
            val list = mutableListOf<IOCalendarView.DateState>()
            while (cursor.isBefore(lastDate)) {
                if (!isInYear(cursor)) {
                    val state = IOCalendarView.DateState(cursor)
                    state.enabled = false
                    state.highlighted = false
                    state.selectable = false
                    list.add(state)
                }
                cursor = cursor.plusDays(1)
            }
            if (list.size > 0)
                monthDaysData.value = Event(list)
        }
    }

    fun hasUserChanged(): Boolean {
        return hasUserChanged
    }

    fun buildScheduleRequests() {
        // Needs a chosen unit and both dates, and returns silently otherwise. leaveTypeId!! below
        // also requires restoreState to have loaded a leave.
        val value = selectedUnitData.value ?: return
        if (startDate == null || endDate == null) return

        val list = mutableListOf<ScheduleData>()
        var cursor = startDate!!
        while (!cursor.isAfter(endDate)) {
            // Days that fail isDateAvailable are left out. The result is emitted even when it is
            // empty.
            if (isDateAvailable(cursor, startDate != endDate)) {
                val item = ScheduleData()

                // 날짜별 휴가 데이터 생성
                item.SCH_DATE = DateTimeUtils.ISO_DATE.print(cursor)
                // The half-day unit with work mode off becomes a LEAVE item with SCH_IS_HALF_LEAVE
                // "3". In work mode it becomes a WORK item with "1". The quarter-day unit is
                // always a WORK item with "2". Any other unit becomes a LEAVE item carrying its
                // own unit value.
                item.SCH_TYPE =
                        when {
                            value == "1" && enabled.value!! -> G.SCHEDULE.WORK
                            value == "2" -> G.SCHEDULE.WORK
                            else -> G.SCHEDULE.LEAVE
                        }.toString()
                item.SCH_LEAVE_TYPE_ID = leaveTypeId!!

                // 단위
                item.SCH_IS_HALF_LEAVE = if (value == "1" && !enabled.value!!) {
                    "3" //반차
                } else {
                    value
                }

                // 설명
                item.SCH_ETC_MEMO = memo
                // The leave type name is derived by the item itself, after its type id has been
                // set.
                item.LEAVE_TYPE_NAME = item.getLeaveTypeName()

                // 근무시간 설정
                if (enabled.value!!) {
                    item.SCH_ATTENDANCE_TIME = DateTimeUtils.HOUR_MINUTE.print(attendanceTime)
                    item.SCH_QUITTING_TIME = DateTimeUtils.HOUR_MINUTE.print(quittingTime)
                    item.SCH_BREAK_TIME = breakTime?.let { DateTimeUtils.HOUR_MINUTE.print(it) }
                    item.SCH_WORKPLACE_ID = placeId
                    item.SCH_WORKPLACE_NAME = placeName.value
                }
                list.add(item)
            }
            cursor = cursor.plusDays(1)
        }
        scheduleListEventData.value = list
    }

    fun hasSelectedDate(): Boolean {
        return selectedDate != null
    }

    // 휴가를 신청할 수 있는 날짜인지 확인한다.
    fun isDateAvailable(item: DateTime, isRange: Boolean): Boolean {
        // Within a range, any calendar entry excludes the day. For a single day, only an "UNABLE"
        // entry for startDate excludes it. In both cases a day with an existing schedule is
        // excluded.
        if (isRange) {
            val calendar = leaveCalendar?.find { it.DATE == DateTimeUtils.ISO_DATE.print(item) }
            if (calendar != null) return false
        } else {
            val calendar = leaveCalendar?.find {
                it.DATE == DateTimeUtils.ISO_DATE.print(startDate) && it.REQUEST_LEAVE_VALID_TYPE == "UNABLE"
            }
            if (calendar != null) return false // 휴가 신청 불가능한 경우
        }
        val schedule = scheduleList?.find {
            it.SCH_DATE == DateTimeUtils.ISO_DATE.print(item)
        }
        return schedule == null
    }

    override fun onInitialize() {
        clearScheduleCache()
    }

    /**
     * Collects, for each day of the range, everything that already occupies it: a pending schedule
     * request, waiting and approved leave requests, and registered schedules. Days with nothing
     * are left out, and the list is sorted with ValueComparator when it has more than one entry.
     */
    fun buildDailyItems() {
        if (startDate == null || endDate == null) return

        val list = mutableListOf<UnableLeave>()
        var cursor = startDate!!
        while (!cursor.isAfter(endDate)) {
            val items = mutableListOf<Any>()
            val calendar = leaveCalendar?.find {
                it.DATE == DateTimeUtils.ISO_DATE.print(cursor)
            }
            calendar?.let {
                it.REQUEST_SCHEDULE_WAIT_INFO?.let { item ->
                    items.add(item)
                }

                val SCHEDULE_LIST = mutableListOf<LEAVE_REQUEST>()
                it.REQUEST_LEAVE_WAIT_LIST?.let {
                    it.map {
                        // apply changes the request objects held in leaveCalendar itself, so later
                        // reads of that calendar also see APRV_PROGRESS as "WAIT".
                        SCHEDULE_LIST.add(it.apply {
                            APRV_PROGRESS = "WAIT"
                        })
                    }
                }
                it.REQUEST_LEAVE_APRV_LIST?.let {
                    SCHEDULE_LIST.addAll(it)
                }
                if (SCHEDULE_LIST.size > 0) {
                    // Waiting and approved requests for one day are merged and ordered by
                    // RequestDateComparator before the day's registered schedules are appended.
                    if (SCHEDULE_LIST.size > 1) SCHEDULE_LIST.sortWith(RequestDateComparator())
                    items.addAll(SCHEDULE_LIST)
                }
            }

            scheduleList?.filter { it.SCH_DATE == DateTimeUtils.ISO_DATE.print(cursor) }?.let {
                items.addAll(it)
            }
            if (items.size > 0) {
                list.add(UnableLeave(cursor, items))
            }
            cursor = cursor.plusDays(1)
        }
        if (list.size > 1) list.sortWith(ValueComparator())
        calendarEventsData.value = list
    }
}
