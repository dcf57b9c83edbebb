/*
 * Backs the leave request screen. It holds the chosen LEAVE, the selected schedule dates, the
 * attached files and the memo, and publishes every display value as a private MutableLiveData
 * behind a read-only LiveData getter. restoreState must run first, because it sets leave,
 * leaveTypeId, grantList, grantDays and overMaxDays, which the limit and period checks read. Dates
 * enter through addSchedules and leave through removeSchedules; both rebuild the displayed rows
 * with groupSchedules, which recomputes totals and the submit-enabled flag in updateTotals.
 * checkLeaveLimit leads to validateSchedules, whose clean result fires requestEvent; submitLeave
 * sends the collected schedules and files.
 */
package me.obteno.io.architecture.leave.request

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY
import app.datetime.DateTimeUtils.ISO_DATE
import app.datetime.DateTimeUtils.convertDateString
import app.datetime.DateTimeUtils.lastDayOfMonth
import app.datetime.DateTimeUtils.parseDate
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.leave4.LeaveDate
import me.obteno.domain.usecase.schedule.CheckValidSchedules
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.leave.LEAVE_CALENDAR
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveCalendar
import me.obteno.io.architecture.leave.domain.usecase.RequestLeave
import me.obteno.io.data.Account
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.schedule.valid.InvalidDelegationPeriod
import me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import org.joda.time.DateTime
import org.joda.time.Duration
import java.io.File
import kotlin.coroutines.suspendCoroutine
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Hilt supplies the application context and CheckValidSchedules. The other use cases come from
 * UseCaseProvider in init. Rows report back through the ResultListener callback onResult.
 */
@HiltViewModel
class LeaveRequestViewModel @Inject constructor(@ApplicationContext context: Context, internal val checkValidSchedules: CheckValidSchedules) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Month queried by loadLeaveCalendar, from its first to its last day. It starts at server
     * time, and restoreState moves it to the restored year.
     */
    private var selectedDate: DateTime = ServerTimeSync.getNow()
    var memo: String? = null
    /**
     * Each inner list is one batch passed to addSchedules. Batches are sorted internally by date
     * and ordered by their first date. removeSchedules drops any batch it empties.
     */
    var scheduleGroups = ArrayList<ArrayList<ScheduleData>>()
    var attachedFiles = ArrayList<File>()
    /**
     * Becomes true the first time updateTotals runs.
     */
    var isLoaded = false
    /**
     * Requested days summed by updateTotals from the half-leave codes; checkLeaveLimit compares it
     * against grantDays.
     */
    var scheduleDays = 0f
    /**
     * Computed in restoreState for non-APPLY types as GRANT_OVER_MAX_DAYS minus UNGRANT_DAYS. A
     * positive value admits dates in the current server year in isDateInGrantPeriod, and it may
     * raise grantDays.
     */
    var overMaxDays = 0f
    /**
     * Tells whether showGrantList currently holds the whole grant list or only its first two
     * entries.
     */
    var isGrantListExpanded = false

    // 付与選択日数
    private var grantDays = 0f
    /**
     * Cap on attachments, used for the "n/4" counter text and to turn off add-file.
     */
    val maxFileCount = 4

    override val exceptionHandler: CoroutineExceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Rows of consecutive same-type dates, rebuilt by groupSchedules. init seeds it with an empty
     * list so observers never receive null.
     */
    private val scheduleListData = MutableLiveData<List<LeaveDate>>()
    val scheduleList: LiveData<List<LeaveDate>> get() = scheduleListData
    var selectedYear = ServerTimeSync.getNow().year
    /**
     * Filled by restoreState from sortedGrantList. It drives both the date-period check and the
     * grant display.
     */
    var grantList: List<LEAVE_GRANT>? = null
    var leaveTypeId: String? = null
    var leave: LEAVE? = null
    /**
     * Per-date calendar entries searched by validateDate. While it is null, the pending and
     * approved request checks are skipped.
     */
    internal var leaveCalendarList: List<LEAVE_CALENDAR>? = null
    internal var requestLeave: RequestLeave
    internal val getUserLeaveCalendar : GetUserLeaveCalendar
    val cancelOT : CancelOT

    private val leaveColorData = MutableLiveData<Int>()
    val leaveColor: LiveData<Int> get() = leaveColorData

    private val leaveTypeNameData = MutableLiveData<String>()
    val leaveTypeName: LiveData<String> get() = leaveTypeNameData

    private val leaveTypeDescData = MutableLiveData<String>()
    val leaveTypeDesc: LiveData<String> get() = leaveTypeDescData

    private val submitTextData = MutableLiveData<String>()
    val submitText: LiveData<String> get() = submitTextData

    private val addVisibleData = MutableLiveData<Boolean>()
    val addVisible: LiveData<Boolean> get() = addVisibleData

    private val removeVisibleData = MutableLiveData<Boolean>()
    val removeVisible: LiveData<Boolean> get() = removeVisibleData
    private val showRequestCardData = MutableLiveData<Boolean>()
    val showRequestCard: LiveData<Boolean> get() = showRequestCardData

    private val grantSummaryData = MutableLiveData<CharSequence>()
    val grantSummary: LiveData<CharSequence> get() = grantSummaryData

    private val inputEnabledData = MutableLiveData<Boolean>()
    val inputEnabled: LiveData<Boolean> get() = inputEnabledData

    private val memoHintData = MutableLiveData<String>()
    val memoHint: LiveData<String> get() = memoHintData

    private val enabledData = MutableLiveData<Boolean>()
    val enabledLive: LiveData<Boolean> get() = enabledData

    private val summaryData = MutableLiveData<SpannableString>()
    val summary: LiveData<SpannableString> get() = summaryData

    /**
     * Receives the schedule list of a tapped LeaveDate row from onResult.
     */
    private val checkedRowData = SingleLiveEvent<List<ScheduleData>>()
    val checkedRows: LiveData<List<ScheduleData>> get() = checkedRowData

    private val attachTypeData = MutableLiveData<String?>()
    val attachType: LiveData<String?> get() = attachTypeData

    private val isGrantCheckedData = MutableLiveData<Boolean>()
    val isGrantChecked: LiveData<Boolean> get() = isGrantCheckedData

    private val hasScheduleData = MutableLiveData<Boolean>()
    val hasSchedule: LiveData<Boolean> get() = hasScheduleData

    private val requestResultData = MutableLiveData<Any>()
    val requestResult: LiveData<Any> get() = requestResultData

    private val scheduleAddedData = MutableLiveData<Event<DateTime>>()
    val scheduleAdded: LiveData<Event<DateTime>> get() = scheduleAddedData

    private val dateRemovedData = MutableLiveData<Event<DateTime>>()
    val dateRemoved: LiveData<Event<DateTime>> get() = dateRemovedData

    private val waitingLeaveRequestData = MutableLiveData<Event<String>>()
    val waitingLeaveRequest: LiveData<Event<String>> get() = waitingLeaveRequestData

    private val waitingScheduleRequestData = MutableLiveData<Event<String>>()
    val waitingScheduleRequest: LiveData<Event<String>> get() = waitingScheduleRequestData

    private val approvedLeaveRequestData = MutableLiveData<Event<String>>()
    val approvedLeaveRequest: LiveData<Event<String>> get() = approvedLeaveRequestData

    private val grantErrorData = MutableLiveData<Event<String>>()
    val grantErrorLive: LiveData<Event<String>> get() = grantErrorData

    private val removeEventData = MutableLiveData<Event<String>>()
    val removeEvent: LiveData<Event<String>> get() = removeEventData

    internal val leaveCalendarEventData = MutableLiveData<Event<List<DateTime>>>()
    val leaveCalendarEvent: LiveData<Event<List<DateTime>>> get() = leaveCalendarEventData

    private val requestEventData = MutableLiveData<Event<Unit>>()
    val requestEvent: LiveData<Event<Unit>> get() = requestEventData

    private val leaveSelectedData = MutableLiveData<Event<LEAVE?>>()
    val leaveSelected: LiveData<Event<LEAVE?>> get() = leaveSelectedData

    internal val requestLeaveResultData = MutableLiveData<Event<Unit>>()
    val requestLeaveResult: LiveData<Event<Unit>> get() = requestLeaveResultData

    private val addFileData = MutableLiveData<Event<Unit>>()
    val addFile: LiveData<Event<Unit>> get() = addFileData

    private val addScheduleData = MutableLiveData<Event<Unit>>()
    val addSchedule: LiveData<Event<Unit>> get() = addScheduleData

    private val addGrantData = MutableLiveData<Event<Unit>>()
    val addGrant: LiveData<Event<Unit>> get() = addGrantData

    private val fileListData = MutableLiveData<Event<List<File>>>()
    val fileListLive: LiveData<Event<List<File>>> get() = fileListData

    private val fileEventData = MutableLiveData<Any>()
    val fileEvent: LiveData<Any> get() = fileEventData

    private val showGrantListData = MutableLiveData<Event<List<LEAVE_GRANT>>>()
    val showGrantList: LiveData<Event<List<LEAVE_GRANT>>> get() = showGrantListData

    private val showGrantData = MutableLiveData<Boolean>()
    val showGrant: LiveData<Boolean> get() = showGrantData

    private val fileCountData = MutableLiveData<String>()
    val fileCount: LiveData<String> get() = fileCountData

    private val addFileEnabledData = MutableLiveData<Boolean>()
    val addFileEnabled: LiveData<Boolean> get() = addFileEnabledData

    private val grantToggleData = MutableLiveData<String>()
    val grantToggle: LiveData<String> get() = grantToggleData

    private val grantTypeData = SingleLiveEvent<String?>()
    val grantType: LiveData<String?> get() = grantTypeData

    /**
     * Copies the text into memo after every edit. A null Editable becomes the string "null"
     * through Kotlin's nullable toString.
     */
    private val memoWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            memo = s.toString()
        }
    }

    /**
     * Gives every bound value a non-null default: submit off, summary reading "no schedule
     * selected", counter "0/4", add-file on, and the grant toggle reading "show more".
     */
    init {
        scheduleListData.value = ArrayList()
        requestLeave = UseCaseProvider.createRequestLeave(context)
        getUserLeaveCalendar = UseCaseProvider.createGetUserLeaveCalendar(context)
        cancelOT = UseCaseProvider.createCancelOT(context)
        addVisibleData.setValue(false)
        removeVisibleData.setValue(false)
        showRequestCardData.setValue(false)
        inputEnabledData.setValue(true)
        enabledData.setValue(false)
        summaryData.setValue(SpannableString(context.getString(R.string.no_schedule_selected)))
        isGrantCheckedData.setValue(false)
        hasScheduleData.setValue(false)
        showGrantData.setValue(false)
        fileCountData.setValue("0/$maxFileCount")
        addFileEnabledData.setValue(true)
        grantToggleData.setValue(context.getString(R.string.show_more))
    }

    /**
     * Only an attach type of exactly "REQUIRED" demands at least one file; null, "" or any other
     * value passes. updateTotals uses this result to decide whether submit is enabled.
     */
    fun isAttachmentRequirementMet(): Boolean {
        return if (attachType.value == "REQUIRED") {
            attachedFiles.size > 0
        } else true
    }

    /**
     * Matches the day by comparing each DATE string with the ISO_DATE print of date. Checks run in
     * a fixed order: waiting schedule request, then waiting leave request, then approved leave.
     * The first hit posts that request id and returns, so the grant period check is skipped.
     */
    fun validateDate(date: DateTime) {
        if (leaveCalendarList != null) {
            val leaveDay = leaveCalendarList!!.firstOrNull { it.DATE.equals(ISO_DATE.print(date)) }
            if (leaveDay != null) {
                if (leaveDay.REQUEST_SCHEDULE_WAIT_INFO != null) {
                    waitingScheduleRequestData.value = Event(
                        leaveDay.REQUEST_SCHEDULE_WAIT_INFO!!.REQUEST_ID!!
                    )
                    return
                }
                if (leaveDay.REQUEST_LEAVE_WAIT_LIST != null) {
                    // Only the first waiting request's id is reported, even when the list holds
                    // several.
                    if (leaveDay.REQUEST_LEAVE_WAIT_LIST!!.isNotEmpty()) {
                        waitingLeaveRequestData.value = Event(
                            leaveDay.REQUEST_LEAVE_WAIT_LIST!!.first().REQUEST_ID!!
                        )
                        return
                    }
                }
                if (leaveDay.REQUEST_LEAVE_APRV_LIST != null) {
                    if (leaveDay.REQUEST_LEAVE_APRV_LIST!!.isNotEmpty()) {
                        approvedLeaveRequestData.value = Event(
                            leaveDay.REQUEST_LEAVE_APRV_LIST!!.first().REQUEST_ID!!
                        )
                        return
                    }
                }
            }
        }
        // The period check runs only when grants exist or over-max days remain. A date outside the
        // period posts removeEvent carrying the error text.
        if ((grantList != null && !grantList!!.isEmpty()) || overMaxDays > 0) {
            val isDateInGrantPeriod = isDateInGrantPeriod(date)
            if (!isDateInGrantPeriod) {
                val errorMessage = context.getString(R.string.error_date_not_in_grant_period)
                removeEventData.value = Event(errorMessage)
            }
        }
    }


    internal val validResultData = SingleLiveEvent<ScheduleValidCheckResult>()

    fun getValidResultData() : LiveData<ScheduleValidCheckResult> {
        return validResultData
    }

    internal val closeExecutionsData = SingleLiveEvent<List<CLOSE_EXECUTIONS>>()
    fun getSyraRelData(): LiveData<List<CLOSE_EXECUTIONS>> {
        return closeExecutionsData
    }

    internal val existOtwData = MutableLiveData<Event<List<InvalidLeaveExistOtw>>>()
    fun getExistOtwData(): LiveData<Event<List<InvalidLeaveExistOtw>>> {
        return existOtwData
    }

    internal val delegationData = MutableLiveData<Event<List<InvalidDelegationPeriod>>>()
    fun getDelegationData(): LiveData<Event<List<InvalidDelegationPeriod>>> {
        return delegationData
    }

    /**
     * Sends all flattened schedules to CheckValidSchedules along with the fixed "0" and
     * "LEAVE_APRV" values and the logged-in user id. The !! throws if that id is null.
     */
    fun validateSchedules(callback: (c: Boolean) -> Unit) {
        val memberId = Account.getLoginUser().UserId
        val scheduleList = collectSchedules()
        val requestValues: CheckValidSchedules.RequestValues = CheckValidSchedules.RequestValues(
            "0",
            memberId!!,
            "LEAVE_APRV",
            scheduleList
        )
        // The running state is posted before launching. Success is posted only after the check
        // returns.
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        launchSafely {
            val result = checkValidSchedules(requestValues)
            mutableFirst.value = Event(NetworkState.FACTORY.success())
            // Outcomes are tested in priority order: server error data, then overlapping overtime
            // requests, then delegation periods, then any other invalid result. Each posts to its
            // own LiveData, and the callback is skipped. When ERROR_DATA has no CLOSE_EXECUTIONS,
            // nothing is posted at all.
            if (result.ERROR_DATA != null) {
                result.ERROR_DATA?.CLOSE_EXECUTIONS?.let {
                    closeExecutionsData.value = it
                }
            } else if (!result.invalidLeaveExistOtwList.isNullOrEmpty()) {
                result.invalidLeaveExistOtwList?.let {
                    existOtwData.value = Event(it)
                }
            } else if (!result.invalidDelegationPeriods.isNullOrEmpty()) {
                result.invalidDelegationPeriods?.let {
                    delegationData.value = Event(it)
                }
            } else if (!result.isValidOK()) {
                validResultData.value = result
            } else {
                // Reached only when every check passed, so the callback always receives true here.
                callback(result.isValidOK())
            }
        }
    }

    /**
     * A schedule is deleted when both SCH_DATE and SCH_IS_HALF_LEAVE match, so deleting a half-day
     * entry leaves a full-day entry on the same date. Each deleted date posts dateRemoved, and the
     * rows are then regrouped.
     */
    fun removeSchedules(deleteList: List<ScheduleData>) {
        val rowsToRemove = ArrayList<ArrayList<ScheduleData>>()
        scheduleGroups.map {
            val currentYearSchedules =  it
            deleteList.map { d ->
                val removed = currentYearSchedules.firstOrNull { y -> y.SCH_DATE == d.SCH_DATE && y.SCH_IS_HALF_LEAVE == d.SCH_IS_HALF_LEAVE }
                if (removed != null) {
                    currentYearSchedules.remove(removed)
                    dateRemovedData.value = Event(parseDate(removed.SCH_DATE, ISO_DATE))
                }
            }
            if (currentYearSchedules.size == 0) {
                rowsToRemove.add(currentYearSchedules)
            }
        }
        // Empty batches are removed only after the loop; removing them from scheduleGroups while
        // iterating it would throw ConcurrentModificationException.
        rowsToRemove.map {
            scheduleGroups.remove(it)
        }
        groupSchedules()
    }

    /**
     * Each grant covers START_DATE at midnight through CARRY_OVER_DATE, or END_DATE when that is
     * empty, at 23:59:59.059, with both ends inclusive. For example, with the carry-over on the
     * 10th, 23:00 on the 10th is inside and 00:00 on the 11th is outside.
     */
    fun isDateInGrantPeriod(time: DateTime): Boolean {
        if (grantList != null) {
            for (i in grantList!!.indices) {
                val startDate = parseDate(grantList!![i].START_DATE, ISO_DATE).withTime(0, 0, 0, 0)
                val endDate: DateTime
                endDate = if (!TextUtils.isEmpty(grantList!![i].CARRY_OVER_DATE)) {
                    parseDate(grantList!![i].CARRY_OVER_DATE, ISO_DATE).withTime(
                        23,
                        59,
                        59,
                        59
                    )
                } else {
                    parseDate(grantList!![i].END_DATE, ISO_DATE).withTime(23, 59, 59, 59)
                }
                if ((time.isEqual(startDate) || time.isAfter(startDate))
                    && (time.isEqual(endDate) || time.isBefore(endDate))
                ) {
                    return true
                }
            }
        }
        // When no grant matches, the date still passes if over-max days remain and it falls in the
        // current server year.
        return overMaxDays > 0 && ServerTimeSync.getNow().year == time.year
    }

    /**
     * Requests one month of calendar data for the current leave type's id, or null when there is
     * no leave or type info. LoadLeaveCalendarCallback receives the result.
     */
    fun loadLeaveCalendar() {
        val fromDate = ISO_DATE.print(
            selectedDate.withDayOfMonth(1)
        )
        val toDate = ISO_DATE.print(
            lastDayOfMonth(selectedDate)
        )
        // This local value shadows the leaveTypeId property and is read from leave directly.
        val leaveTypeId = if (this.leave != null && this.leave!!.LEAVE_TYPE_INFO != null)
            this.leave!!.LEAVE_TYPE_INFO!!.LEAVE_TYPE_ID
        else null
        val requestValues = GetUserLeaveCalendar.Request(
            fromDate,
            toDate,
            leaveTypeId
        )
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        viewModelScope.launch {
            useCaseHandler.execute(
                getUserLeaveCalendar,
                requestValues,
                LoadLeaveCalendarCallback(
                    this@LeaveRequestViewModel
                )
            )
        }
    }

    /**
     * The collapsed view shows the first two grants, the same count restoreState shows. Nothing
     * happens while grantList is null.
     */
    fun toggleGrantList() {
        if (grantList != null) {
            if (isGrantListExpanded) {
                showGrantListData.value = Event(grantList!!.filterIndexed { i, _ -> i < 2 })
                grantToggleData.value = context.getString(R.string.show_more)
                isGrantListExpanded = false
            } else {
                showGrantListData.value = Event(grantList!!)
                grantToggleData.value = context.getString(R.string.show_less)
                isGrantListExpanded = true
            }
        }
    }

    /**
     * Emits only while fewer than maxFileCount files are attached, the same gate used by
     * fireAddFileEvent and fireAddGrantEvent.
     */
    fun fireAddScheduleEvent() {
        if (attachedFiles.size < maxFileCount) {
            addScheduleData.value = Event(Unit)
        }
    }

    fun fireAddFileEvent() {
        if (attachedFiles.size < maxFileCount) {
            addFileData.value = Event(Unit)
        }
    }

    fun fireAddGrantEvent() {
        if (attachedFiles.size < maxFileCount) {
            addGrantData.value = Event(Unit)
        }
    }

    fun fireLeaveSelected() {
        leaveSelectedData.value = Event(leave)
    }

    fun updateGrantType() {
        grantTypeData.value = leave?.LEAVE_TYPE_INFO?.GRANT_TYPE
    }

    fun fireRequestEvent() {
        requestEventData.value = Event(Unit)
    }

    fun reloadLeaveCalendar() {
        loadLeaveCalendar()
    }

    /**
     * Out-of-range indexes at or above the size are ignored. Otherwise the file's absolute path
     * goes to AppUtils.deleteFile, and the list, counter and add-file flag are republished.
     * updateTotals re-evaluates submit because a required attachment may now be missing.
     */
    fun removeFile(index: Int) {
        if (index < attachedFiles.size) {
            AppUtils.deleteFile(attachedFiles[index].absolutePath)
            attachedFiles.removeAt(index)
            fileListData.value = Event(attachedFiles)
            fileCountData.value = "${attachedFiles.size}/$maxFileCount"
            addFileEnabledData.value = (attachedFiles.size < maxFileCount)
            updateTotals()
        }
    }

    /**
     * Uses the leaveTypeId set by restoreState, the memo kept by memoWatcher, the flattened
     * schedules and the files. RequestLeaveCallback handles the reply.
     */
    fun submitLeave() {
        val requestValues = RequestLeave.Request(
            leaveTypeId,
            memo,
            collectSchedules(),
            attachedFiles
        )
        mutableSecond.setValue(Event(true))
        mutableFirst.setValue(Event(NetworkState.FACTORY.running()))
        viewModelScope.launch {
            useCaseHandler.execute(
                requestLeave,
                requestValues,
                RequestLeaveCallback(this@LeaveRequestViewModel)
            )
        }
    }

    fun toggleSelection() {
        // A null value stays null; init sets false, so normally this flips a real boolean.
        isGrantCheckedData.value = isGrantChecked.value?.let { !it }
    }

    fun setSelectedDate(date: DateTime) {
        selectedDate = date
    }

    fun getMemoWatcher(): TextWatcher {
        return memoWatcher
    }

    fun getFiles(): ArrayList<File> {
        return attachedFiles
    }

    /**
     * Only APPLY types with a limit are compared here; grantDays of -1 means no limit. For
     * example, grantDays 2 and scheduleDays 2.5 post the error and skip validation. Every other
     * case validates and fires requestEvent on success.
     */
    fun checkLeaveLimit() {
        if ("APPLY" == leave?.LEAVE_TYPE_INFO?.GRANT_TYPE
            && grantDays != -1f && scheduleDays > grantDays) {
            grantErrorData.setValue(Event(context.getString(R.string.error_exceeds_grant_days)))
        } else {
            validateSchedules { c->
                if (c) fireRequestEvent()}
        }
    }

    /**
     * Throws on an empty selection. With three schedules it returns the first date, formatted from
     * ISO_DATE to DOT_DATE_WEEKDAY, followed by " +2". The first date comes from the batch with
     * the earliest first date.
     */
    fun getScheduleSummary() : String {
        val scheduleList = collectSchedules()
        if (scheduleList.size < 1) {
            throw IllegalStateException("schedule list is empty.")
        }
        val date = convertDateString(scheduleList[0].SCH_DATE as String, ISO_DATE, DOT_DATE_WEEKDAY)
        if (scheduleList.size > 1) return date + " +" + (scheduleList.size - 1)
        else return date
    }

    fun getLeaveTypeNameValue(): String? {
        return leaveTypeName.value
    }

    /**
     * Suspends until BooleanContinuationCallback resumes the continuation with the cancel outcome.
     */
    internal suspend fun cancelOverTimeRequest(requestId: String): Boolean {
        return suspendCoroutine { cont ->
            useCaseHandler.execute(cancelOT, CancelOT.Request(requestId), BooleanContinuationCallback(cont))
        }
    }

    /**
     * Reads the LEAVE stored under "EXTRA_KEY_DATA" and the year stored under "EXTRA_KEY_YEAR". A
     * null bundle changes nothing.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val serializable = savedInstanceState.getSerializable("EXTRA_KEY_DATA")
            if (serializable != null) {
                val leave = serializable as LEAVE
                this@LeaveRequestViewModel.leave = leave
                leaveTypeNameData.value = if (leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME != null) leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME else ""
                leaveTypeDescData.value = if (leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_DESC != null) leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_DESC else ""

                // A null GRANT_TYPE compares unequal and takes the non-APPLY branch, which shows
                // the add control and hides remove.
                if (leave.LEAVE_TYPE_INFO?.GRANT_TYPE.equals("APPLY")) {
                    submitTextData.value = context.getString(R.string.submit_apply_leave)
                    addVisibleData.value = false
                    removeVisibleData.value = true
                } else {
                    submitTextData.value = context.getString(R.string.submit_leave)
                    addVisibleData.value = true
                    removeVisibleData.value = false
                }

                leaveTypeId = leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_ID

                // From here on, LEAVE_TYPE_INFO must be non-null; the !! throws otherwise.
                if ("APPLY" == leave.LEAVE_TYPE_INFO!!.GRANT_TYPE) {
                    // A null GRANT_DAYS leaves grantDays at -1, which checkLeaveLimit treats as
                    // unlimited. Otherwise grantDays and the remaining-days summary come from
                    // GRANT_DAYS.
                    if (leave.LEAVE_TYPE_INFO!!.GRANT_DAYS != null) {
                        val days = AppUtils.formatFloatGrouped(leave.LEAVE_TYPE_INFO!!.GRANT_DAYS!!)
                        grantSummaryData.value = AppUtils.styleSubstring(
                            context.getString(R.string.remaining_days_format, days), days, 1)
                        grantDays = leave.LEAVE_TYPE_INFO!!.GRANT_DAYS!!
                    } else { // no limit
                        grantDays = -1f
                    }
                } else {
                    // Example: GRANT_OVER_MAX_DAYS 5 and UNGRANT_DAYS 2 give overMaxDays 3. With
                    // REMAIN_DAYS 4 and over-use allowed, grantDays is 7; without over-use it is
                    // 4.
                    val overLimit = leave.LEAVE_TYPE_INFO!!.GRANT_OVER_MAX_DAYS
                    val unGranted = leave.UNGRANT_DAYS

                    overMaxDays = (overLimit - unGranted)
                    if (leave.REMAIN_DAYS > 0) {
                        val days = AppUtils.formatFloatGrouped(leave.REMAIN_DAYS)
                        grantSummaryData.value = AppUtils.styleSubstring(
                            context.getString(R.string.remaining_days_format, days), days, 1)
                        val remainingTotal = if (AppUtils.isStringOne(leave.LEAVE_TYPE_INFO!!.GRANT_OVER_USE) && overMaxDays > 0) {
                            leave.REMAIN_DAYS + overMaxDays
                        } else {
                            leave.REMAIN_DAYS
                        }
                        grantDays = remainingTotal

                    } else {
                        // With nothing remaining, grantDays takes overMaxDays only when over-use
                        // is allowed and positive; otherwise it keeps its earlier value. The
                        // summary shows "0" either way.
                        if (AppUtils.isStringOne(leave.LEAVE_TYPE_INFO!!.GRANT_OVER_USE) && overMaxDays > 0) {
                            grantDays = overMaxDays
                        }
                        grantSummaryData.value = AppUtils.styleSubstring(
                            context.getString(R.string.remaining_days_format, "0"), "0", 1)
                    }

                }
                // The hint is set only when it is non-empty; otherwise memoHint keeps whatever
                // value it already held.
                if (leave.LEAVE_TYPE_INFO != null && leave.LEAVE_TYPE_INFO!!.MEMO_HINT != null && leave.LEAVE_TYPE_INFO!!.MEMO_HINT!!.length > 0) {
                    memoHintData.value = leave.LEAVE_TYPE_INFO?.MEMO_HINT ?: ""
                }
                // A missing attach type becomes "", which isAttachmentRequirementMet treats as not
                // required.
                attachTypeData.value = if (leave.LEAVE_TYPE_INFO != null && leave.LEAVE_TYPE_INFO!!.ATTACH_TYPE != null) leave.LEAVE_TYPE_INFO!!.ATTACH_TYPE else ""

                showRequestCardData.value = AppUtils.isStringOne(leave.SHOW_REQUEST_CARD)


                grantList = leave.sortedGrantList

                // The first two grants are shown, and showGrant is true only when more exist, for
                // example three grants. A null or empty list hides the add control.
                if (grantList != null && !grantList!!.isEmpty()) {
                    val list = grantList!!
                    showGrantListData.value = Event(list.take(2))
                    showGrantData.value = list.count() > 2
                } else {
                    addVisibleData.value = false
                }

                leaveColorData.value = AppUtils.hexToColor(leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR)
            }

            // selectedDate becomes the device's current date moved into the restored year. Joda
            // clamps February 29 to the 28th in a non-leap year.
            val planedYear = savedInstanceState.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)
            this.selectedYear = planedYear
            val currentDate = DateTime().withYear(this.selectedYear)
            setSelectedDate(currentDate)
        }
    }

    /**
     * An Int is treated as a file index to remove, and a LeaveDate publishes its schedules; any
     * other item is ignored.
     */
    override fun onResult(item: Any) {
        if (item is Int) {
            removeFile(item)
            return
        }
        if (item is LeaveDate) {
            checkedRowData.value = item.scheduleList
        }
    }

    /**
     * Appends every given file. addFileEnabled turns false once the count reaches maxFileCount,
     * and updateTotals re-checks the attachment requirement.
     */
    fun addFiles(files: ArrayList<File>) {
        attachedFiles.addAll(files)
        fileListData.value = Event(attachedFiles)
        fileCountData.value = "${attachedFiles.size}/$maxFileCount"
        addFileEnabledData.value = (attachedFiles.size < maxFileCount)
        updateTotals()
    }

    /**
     * 選択日付をリスト情報に追記します。
     */
    fun addSchedules(addList: ArrayList<ScheduleData>, collectAdded: Boolean) {
        // An empty list throws, so callers must pass at least one schedule.
        if (addList.size == 0) {
            throw IllegalArgumentException("add list must not be empty")
        }
        // scheduleAdded is posted for each date before sorting, in the caller's order.
        if (collectAdded) {
            addList.map {
                scheduleAddedData.value = Event(parseDate(it.SCH_DATE, ISO_DATE))
            }
        }
        if (addList.size > 1) {
            // sort by date
            addList.sortWith(ScheduleDateComparator())
        }
        // The caller's list object is stored without a copy, so removeSchedules later edits that
        // same list.
        scheduleGroups.add(addList)

        if (scheduleGroups.size > 1) {
            // sort by first date
            scheduleGroups.sortWith(ScheduleListDateComparator())
        }
        groupSchedules()
    }

    /**
     * Walks each batch in order and keeps adding to the current row while the next item has the
     * same SCH_TYPE and starts less than two full days later. A batch of Mon, Tue and Thu of one
     * type gives rows [Mon, Tue] and [Thu]. A batch's last item always closes its row, so rows
     * never span batches.
     */
    fun groupSchedules() {
        val updateList = ArrayList<LeaveDate>()
        val currentGroup = ArrayList<ScheduleData>()
        var isGroupGap = false
        for (i in scheduleGroups.indices) {
            for (j in scheduleGroups[i].indices) {
                currentGroup.add(scheduleGroups[i][j])
                val previous = scheduleGroups[i][j]
                val next: ScheduleData? = if (j + 1 < scheduleGroups[i].size) scheduleGroups[i][j + 1] else null
                if(next != null) {
                    if (previous.SCH_TYPE == next.SCH_TYPE && Duration(
                            parseDate(previous.SCH_DATE, ISO_DATE),
                            parseDate(
                                next.SCH_DATE, ISO_DATE
                            )
                        ).standardDays < 2) {
                        continue
                    }
                }
                // A copy is stored because currentGroup is cleared and reused for the next row.
                updateList.add(LeaveDate(ArrayList(currentGroup)))
                currentGroup.clear()
            }
        }
        scheduleListData.value = updateList
        // hasSchedule turns true once at least one row has been built.
        hasScheduleData.value = (updateList.size > 0) || isGroupGap
        updateTotals()
    }


    /**
     * Returns a new flat list in batch order that shares its elements with scheduleGroups.
     * Changing the returned list does not alter the batches.
     */
    fun collectSchedules() : ArrayList<ScheduleData> {
        val scheduleList = ArrayList<ScheduleData>()
        scheduleGroups.map {
            scheduleList.addAll(it)
        }
        return scheduleList
    }

    /**
     * 休暇と重なる残業申請を取り消します。
     */
    fun cancelOverTime(invalidLeaveExistOtwList: List<InvalidLeaveExistOtw>?) {
        // Cancels each overtime request id one after another, skipping null ids. The first failure
        // posts the failure message, clears the busy flag and stops the rest. Full success, or a
        // null list, posts the success message and reruns checkLeaveLimit to continue the request.
        viewModelScope.launch {
            mutableSecond.setValue(Event(true))
            invalidLeaveExistOtwList?.map {
                it.EXIST_OTW_LIST?.map { otw ->
                    otw.REQUEST_ID?.let { requestId ->
                        if (!cancelOverTimeRequest(requestId)) {
                            mutableThird.setValue(Event(context.getString(R.string.cancel_overtime_failure)))
                            mutableSecond.setValue(Event(false))
                            return@launch
                        }
                    }
                }
            }
            mutableThird.setValue(Event(context.getString(R.string.cancel_overtime_success)))
            mutableSecond.setValue(Event(false))
            checkLeaveLimit()
        }
    }


    /**
     * リスト内の申請日数を計算します。
     */
    fun updateTotals() {
        // Half-leave codes map to days: "0" is 1, "1" and "3" are 0.5, "2" is 0.25, and null or
        // any other code is 0. One "0" plus two "2" entries give 1.5.
        scheduleDays = 0f
        val scheduleList = collectSchedules()
        scheduleList.map {
            scheduleDays += if (it.SCH_IS_HALF_LEAVE != null) when (it.SCH_IS_HALF_LEAVE) {
                "0" -> 1f
                "1" -> .5f
                "2" -> .25f
                "3" -> .5f
                else -> 0f
            } else 0f
        }

        if (scheduleDays > 0) {
            val days = AppUtils.formatFloatGrouped(scheduleDays)
            val fullText = context.getString(R.string.selected_days_format, days)
            val formattedText = SpannableString(fullText)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // Bolds the first occurrence of the formatted day count inside the localized sentence.
            formattedText.setSpan(styleSpan, formattedText.indexOf(days), formattedText.indexOf(days) + days.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            summaryData.value = formattedText
        } else {
            summaryData.value = SpannableString(context.getString(R.string.no_schedule_selected))
        }
        // Submit depends on the number of schedules, not on scheduleDays, so entries that count as
        // 0 days still enable it.
        enabledData.setValue(scheduleList.size > 0 && isAttachmentRequirementMet())
        isLoaded = true
    }
}
