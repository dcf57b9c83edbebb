/*
 * Backs an overtime request form. It holds the request date, a start and end time, either a chosen
 * workplace or a leisure toggle, and a remark, and exposes them as LiveData for a screen to
 * observe. restoreState or changeRequestDate fixes the request date and loads the user's overtime
 * info for it. setTimeRange, setWorkplace, toggleState and setRemark each recompute submitEnabled
 * through updateSubmitEnabled. After that, checkRequestOt validates the time span through
 * checkValidOverTime, and submitRequest sends it through requestOtwUseCase. Both answer through
 * one-shot Event LiveData, so start and end must be set before either is called.
 */
package me.obteno.io.architecture.ot.request

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.ot.OtRequestOt
import resources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.schedule.CheckValidOverTime
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.architecture.data.ot.USER_OTW
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwInfo
import me.obteno.io.architecture.ot.domain.usecase.RequestOtw
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.data.Account
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Only checkValidOverTime is injected by Hilt; the request, info and cancel use cases are built
 * from UseCaseProvider with the application context.
 */
@HiltViewModel
class OTRequestViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val checkValidOverTime: CheckValidOverTime
) : KotlinBaseViewModel(context) {

    override val exceptionHandler: CoroutineExceptionHandler =
        ExceptionHandler(CoroutineExceptionHandler.Key, this, context)

    private val requestOtwUseCase = UseCaseProvider.createRequestOtw(context)

    internal val getInfoUserCase = UseCaseProvider.createGetUserOtwInfo(context)

    internal val cancelOtUseCase: CancelOT = UseCaseProvider.createCancelOT(context)

    /**
     * Stays null until setTimeRange has both ends, and getHours, getMinutes and getDuration fall
     * back to zero while it is null.
     */
    private var duration: Duration? = null

    /**
     * Starts false and is written only by updateSubmitEnabled.
     */
    private val submitEnabled = MutableLiveData<Boolean>().apply { value = false }
    fun getSubmitEnabled(): LiveData<Boolean> = submitEnabled

    internal val items = MutableLiveData<ArrayList<Any>>().apply { value = arrayListOf() }
    fun getItems(): LiveData<ArrayList<Any>> = items

    /**
     * Starts at 1, so updateDateDisplay writes dateLabel only once mode has been set to 0.
     */
    private val mode = MutableLiveData<Int>().apply { value = 1 }

    private val dateLabel = MutableLiveData<String>()

    private val startTimeText = MutableLiveData<String>()
    fun getStartTimeText(): LiveData<String> = startTimeText

    private val endTimeText = MutableLiveData<String>()
    fun getEndTimeText(): LiveData<String> = endTimeText

    private val hoursLiveData = MutableLiveData<Int>()
    fun getHoursLiveData(): LiveData<Int> = hoursLiveData

    private val minutesLiveData = MutableLiveData<Int>()
    fun getMinutesLiveData(): LiveData<Int> = minutesLiveData

    internal val detailsVisible = MutableLiveData<Any>()
    fun getDetailsVisible(): LiveData<Any> = detailsVisible
    internal val workplaceName = MutableLiveData<String?>()
    fun getWorkplaceName(): LiveData<String?> = workplaceName

    internal var workplaceId: String? = null
    private var remark = ""
    private var startDateTime: DateTime? = null
    private var endDateTime: DateTime? = null

    /**
     * selectedDate drives the picker through setDate, setYearMonth and emitDateSelection, while
     * requestDate is the date that is validated and sent; restoreState sets both, but
     * changeRequestDate sets only requestDate.
     */
    private var selectedDate: DateTime = ServerTimeSync.getNow()
    private val pickerDate = MutableLiveData<String>()

    private var requestDate: DateTime = ServerTimeSync.getNow()

    /**
     * getRequestAvailableTime reads REQUEST_AVAILABLE_MINUTE from this and shows zero while it is
     * null.
     */
    internal var userOtw: USER_OTW? = null

    /**
     * dateDisplay and dateText both start as the current server date and are always updated
     * together by restoreState and changeRequestDate.
     */
    private val dateDisplay = MutableLiveData<String>().apply { value = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow()) }
    fun getDateDisplay(): LiveData<String> = dateDisplay

    private val dateText = MutableLiveData<String>().apply { value = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow()) }
    fun getDateText(): LiveData<String> = dateText

    private val confirmTrigger = MutableLiveData<Event<Unit>>()
    fun getConfirmTrigger(): LiveData<Event<Unit>> = confirmTrigger

    private val dateSelection = MutableLiveData<Event<Pair<DateTime, Boolean>>>()
    fun getDateSelection(): LiveData<Event<Pair<DateTime, Boolean>>> = dateSelection

    internal val validationPassed = MutableLiveData<Event<Unit>>()
    fun getValidationPassed(): LiveData<Event<Unit>> = validationPassed

    internal val overlapWarning = MutableLiveData<Event<Unit>>()
    fun getOverlapWarning(): LiveData<Event<Unit>> = overlapWarning

    internal val requestSuccess = MutableLiveData<Event<Unit>>()
    fun getRequestSuccess(): LiveData<Event<Unit>> = requestSuccess

    internal val warningMessage = MutableLiveData<Event<Unit>>()
    fun getWarningMessage(): LiveData<Event<Unit>> = warningMessage

    internal val errorMessage = MutableLiveData<Event<String>>()
    fun getErrorMessage(): LiveData<Event<String>> = errorMessage

    /**
     * Starts expanded; toggleExpanded flips it, and a null value stays null.
     */
    private val expanded = MutableLiveData<Boolean?>().apply { value = true }
    fun getExpanded(): LiveData<Boolean?> = expanded

    fun toggleExpanded() {
        expanded.value = expanded.value?.not()
    }

    /**
     * False means a workplace must be chosen; true means leisure, for which getToggleLabel shows
     * the leisure string instead of a workplace name.
     */
    internal val toggleState = MutableLiveData<Boolean>().apply { value = false }
    fun getToggleState(): LiveData<Boolean> = toggleState

    /**
     * Set by every updateSubmitEnabled call and never reset here, so any time, workplace, toggle
     * or remark change marks the form as edited.
     */
    private var dirty = false

    fun isDirty(): Boolean = dirty

    fun toggleState() {
        // Switching from workplace to leisure clears workplaceId and workplaceName, so
        // submitRequest then sends a null workplaceId. Switching back leaves them null, so submit
        // stays disabled until setWorkplace is called again.
        toggleState.value?.let {
            if (!it) {
                workplaceId = null
                workplaceName.value = null
            }
            toggleState.value = !it
        }
        updateSubmitEnabled()
    }

    fun setRemark(text: String) {
        remark = text
        updateSubmitEnabled()
    }

    fun getRemark(): String = remark

    private val visible = MutableLiveData<Boolean>().apply { value = true }

    internal val refreshTrigger = MutableLiveData<Event<ScheduleData>>()
    fun getRefreshTrigger(): LiveData<Event<ScheduleData>> = refreshTrigger

    fun checkRequestOt() {
        // 僅在已選完日期與時間時才檢查
        val startTime = startDateTime
        val endTime = endDateTime
        if (startTime != null && endTime != null) {
            // The true event is paired with the false event sent once validate returns, bracketing
            // the asynchronous check.
            mutableFourth.value = Event(true)

            launchSafely {
                // Uses the start and end as adjusted by setTimeRange or changeRequestDate, so an
                // overnight end is already on the following day.
                val result = checkValidOverTime.validate(getRequestDate(), startTime, endTime, Account.getLoginUser().UserId)
                mutableFourth.value = Event(false)
                if (result.isValid) {
                    validationPassed.value = Event(Unit)
                } else {
                    // Most codes map to a fixed string resource. G0104 instead raises
                    // overlapWarning with no text, G0118 and G0119 fill in the limit returned with
                    // the result, and any other code is shown in a generic message that includes
                    // the code itself.
                    when (result.statusCode) {
                        "G0101" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_need_specific_time_title))
                        }

                        "G0104" -> {
                            overlapWarning.value = Event(Unit)
                        }

                        "G0113" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_over_fivetm_title))
                        }

                        "G0120" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_over_time_title))
                        }

                        "G0115" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_request_master_check_message))
                        }

                        "G0116" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_request_overtime_check_message_four_hours))
                        }

                        "G0117" -> {
                            errorMessage.value = Event(context.getString(R.string.attendance_request_overtime_check_message_leisure_day))
                        }

                        "G0118" -> {
                            errorMessage.value =
                                Event(
                                    context.getString(
                                        R.string.attendance_request_overtime_check_message_per_day,
                                        result.maxDailyOverTimeWorkHours
                                    )
                                )
                        }

                        "G0119" -> {
                            errorMessage.value =
                                Event(
                                    context.getString(
                                        R.string.attendance_request_overtime_check_message_per_postPartum,
                                        result.maxOverTimeWorkHoursInPostpartumPeriod
                                    )
                                )
                        }

                        else -> {
                            // 其他未分類錯誤
                            errorMessage.value =
                                Event(
                                    context.getString(
                                        R.string.attendance_error_message,
                                        result.statusCode
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Submit is enabled only when both times are set, a workplace is chosen or leisure is on, and
     * the remark is non-empty. For example, with times set, toggle off, no workplace and remark
     * "a", it is false; setWorkplace then turns it true.
     */
    internal fun updateSubmitEnabled() {
        submitEnabled.value = if (startDateTime != null && endDateTime != null) {
            if (workplaceId != null || toggleState.value!!) {
                remark.isNotEmpty()
            } else {
                false
            }
        } else {
            false
        }
        dirty = true
    }

    /**
     * Only OTW_REQUEST items are handled; any other item throws IllegalArgumentException at once,
     * before any loading event is sent.
     */
    fun cancelOt(ot: OtRequestOt) {
        when (ot.item) {
            is OTW_REQUEST -> {
                mutableFourth.value = Event(true)
                viewModelScope.launch(block = CancelOtCoroutine(ot, this))
            }

            else -> {
                throw IllegalArgumentException("unknown type")
            }
        }
    }

    /**
     * A value under EXTRA_KEY_DATE must be a DateTime for the cast to succeed. Info is loaded even
     * when the bundle is null, and then uses the current server time set at construction.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.getSerializable("EXTRA_KEY_DATE")?.let {
            val date = it as DateTime
            selectedDate = date
            requestDate = date
            dateDisplay.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
            dateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
        }
        loadInfo(requestDate)
    }

    /**
     * Hours are the whole hours of the span and minutes the remainder. For example, 22:00 to 01:30
     * the next day is 210 minutes, giving 3 and 30.
     */
    fun getHours(): Int = duration?.standardHours?.toInt() ?: 0

    fun getMinutes(): Int = duration?.let { (it.standardMinutes % 60).toInt() } ?: 0

    fun getDuration(): String {
        return DateTimeUtils.formatDurationOrZero(duration?.standardMinutes?.toInt() ?: 0)
    }

    fun getStartDateTime(): DateTime? = startDateTime

    fun getEndDateTime(): DateTime? = endDateTime

    fun getRequestDate(): DateTime = requestDate

    /**
     * Prints only the time of day, so an overnight span shows as 22:00~01:30 with no sign of the
     * day change.
     */
    fun getDateRange(): String? {
        return if (startDateTime != null && endDateTime != null) {
            "${DateTimeUtils.TIME_OF_DAY.print(startDateTime)}~${DateTimeUtils.TIME_OF_DAY.print(endDateTime)}"
        } else {
            null
        }
    }

    fun getRequestAvailableTime(): String {
        return DateTimeUtils.formatDurationOrZero(userOtw?.REQUEST_AVAILABLE_MINUTE ?: 0)
    }

    fun getToggleLabel(): String? {
        return if (toggleState.value!!) {
            context.getString(R.string.ui_common_form_leisure)
        } else {
            workplaceName.value
        }
    }

    /**
     * The date is sent as an ISO date string, and the loading state goes out before the use case
     * runs. LoadInfoCallback receives this view model to deliver the result.
     */
    internal fun loadInfo(date: DateTime) {
        val requestValues =
            GetUserOtwInfo.UserOtwInfoParams(DateTimeUtils.ISO_DATE.print(date))
        mutableFirst.value = Event(NetworkState.loading())
        viewModelScope.launch {
            useCaseHandler.execute(getInfoUserCase, requestValues, LoadInfoCallback(this@OTRequestViewModel))
        }
    }

    /**
     * Emits only in workplace mode; with leisure on, nothing is triggered.
     */
    fun requestConfirm() {
        if (!toggleState.value!!) {
            confirmTrigger.value = Event(Unit)
        }
    }

    /**
     * Pairs the picker's current date with a flag saying whether the start or the end is being
     * picked.
     */
    fun emitDateSelection(isStart: Boolean) {
        dateSelection.value = Event(Pair(selectedDate, isStart))
    }

    fun submitRequest() {
        // The date comes from requestDate, while start and end are sent as clock times only, so an
        // end rolled onto the next day is sent by its time of day alone.
        val params = RequestOtw.RequestOtwParams(
            DateTimeUtils.ISO_DATE.print(requestDate),
            DateTimeUtils.HOUR_MINUTE_SECOND.print(startDateTime),
            DateTimeUtils.HOUR_MINUTE_SECOND.print(endDateTime),
            remark,
            workplaceId
        )
        mutableFourth.value = Event(true)
        useCaseHandler.execute(
            requestOtwUseCase,
            params,
            object : UseCase.UseCaseCallback<RequestOtw.RequestOtwResult> {
                override fun onError(messageCode: String?) {
                    mutableFourth.value = Event(false)
                    // A null code only clears the loading state and shows nothing. Here G0104
                    // produces an error text, whereas checkRequestOt turns it into overlapWarning.
                    if (messageCode != null) {
                        when (messageCode) {
                            "G0104" -> {
                                errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_check_message_title))
                            }

                            "G0115" -> {
                                errorMessage.value = Event(context.getString(R.string.attendance_request_master_check_message))
                            }

                            "G0101" -> {
                                errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_need_specific_time_title))
                            }

                            "G0113" -> {
                                errorMessage.value = Event(context.getString(R.string.attendance_overtime_error_over_fivetm_title))
                            }

                            else -> {
                                errorMessage.value = Event(context.getString(R.string.attendance_error_message, messageCode))
                            }
                        }
                    }
                }

                override fun onSuccess(response: RequestOtw.RequestOtwResult) {
                    mutableFourth.value = Event(false)
                    val otwRequestOperation = response.response.body
                    // A null body also counts as success, because the safe call yields null.
                    if (otwRequestOperation?.ERROR_DATA == null) {
                        requestSuccess.value = Event(Unit)
                    } else {
                        // The CLOSE_EXECUTIONS list from ERROR_DATA goes to popupEvent tagged as
                        // an overtime request, and in that case requestSuccess is not sent.
                        otwRequestOperation.ERROR_DATA?.let { ERROR_DATA ->
                            popupEvent.value = Pair(ERROR_DATA.CLOSE_EXECUTIONS, AttendanceCloseAlertPopupType.OVERTIME_REQUEST)
                        }
                    }
                }
            }
        )
    }

    internal val popupEvent = SingleLiveEvent<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>>()
    fun getPopupEvent(): LiveData<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>> = popupEvent

    /**
     * Only afterTextChanged acts, so every edit goes through setRemark, which reruns
     * updateSubmitEnabled and marks the form as edited.
     */
    val remarkWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            setRemark(editable.toString())
        }
    }

    private fun updateDateDisplay() {
        if (mode.value == 0) {
            dateLabel.value = DateTimeUtils.YEAR_MONTH_DOT.print(selectedDate)
        }
        // pickerDate is updated on every call, whatever the mode.
        pickerDate.value = DateTimeUtils.YEAR_MONTH_DOT.print(selectedDate)
    }

    /**
     * Keeps the time and, where possible, the day of selectedDate. Joda moves an invalid day to
     * the last valid one, so day 31 moved to February becomes the last day of February.
     */
    fun setYearMonth(year: Int, month: Int) {
        val newDate = selectedDate
            .withYear(year)
            .withMonthOfYear(month)
        setDate(newDate)
    }

    fun setDate(date: DateTime) {
        // Moves only the picker date; the request date changes only through changeRequestDate.
        selectedDate = date
        updateDateDisplay()
    }

    fun setWorkplace(place: WorkplaceLegacy) {
        // Stores the id that submitRequest sends and the name that getToggleLabel shows in
        // workplace mode.
        workplaceId = place.WORKPLACE_ID
        workplaceName.value = place.WORKPLACE_NAME
        updateSubmitEnabled()
    }

    fun changeRequestDate(date: DateTime) {
        // loadInfo receives the new date directly, so calling it before requestDate is assigned
        // still loads info for the new date.
        loadInfo(date)
        requestDate = date
        // Both ends are moved onto the new date and an end before the start is moved to the next
        // day again, so the span, and duration, stay as they were.
        startDateTime = startDateTime?.withDate(date.year, date.monthOfYear, date.dayOfMonth)
        endDateTime = endDateTime?.withDate(date.year, date.monthOfYear, date.dayOfMonth)
        val start = startDateTime
        val end = endDateTime
        if (start != null && end != null && end.isBefore(start)) {
            endDateTime = end.plusDays(1)
        }
        // startTimeText and endTimeText are left alone because the clock times do not change, and
        // updateSubmitEnabled is not called because neither end goes from set to unset.
        dateDisplay.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
        dateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
    }

    fun setTimeRange(start: DateTime, end: DateTime) {
        // Both picked times are moved onto requestDate. The text values are printed from the
        // unadjusted arguments, which show the same clock times.
        startDateTime = start.withDate(requestDate.year, requestDate.monthOfYear, requestDate.dayOfMonth)
        endDateTime = end.withDate(requestDate.year, requestDate.monthOfYear, requestDate.dayOfMonth)

        startTimeText.value = DateTimeUtils.TIME_OF_DAY.print(start)
        endTimeText.value = DateTimeUtils.TIME_OF_DAY.print(end)
        if (startDateTime != null && endDateTime != null) {
            // 結束時間早於開始時間時視為隔天
            if (endDateTime!!.isBefore(startDateTime)) {
                endDateTime = endDateTime!!.plusDays(1)
            }

            // For example, 22:00 and 01:30 become 22:00 and 01:30 on the next day, so the duration
            // is 3 hours 30 minutes. Equal start and end are not rolled over, giving a zero
            // duration.
            duration = Duration(startDateTime, endDateTime)
            hoursLiveData.value = getHours()
            minutesLiveData.value = getMinutes()
        }
        updateSubmitEnabled()
    }
}
