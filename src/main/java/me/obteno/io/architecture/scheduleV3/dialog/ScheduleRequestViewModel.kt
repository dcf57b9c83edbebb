/*
 * Backs a schedule-change request dialog. It takes calendar entries that carry modified schedules,
 * pairs each original with its modification, and publishes a list of display items: an optional
 * rule warning, a summary of day counts, one row per pair, and a footer. When the user confirms,
 * the modified schedules are first sent to a validation use case. Only a passing result leads to
 * the request being submitted through the request use case, so checkValid must come before any
 * submission. Results and errors reach the screen as one-shot events.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.approval.ApprovalScheduleRequest
import app.approval.ApprovalSummaryLegacy
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.text.AppUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.domain.usecase.schedule.CheckValidSchedules
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.schedule.usecase.RequestSchedule
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.net.data.SchHistorySummaryData
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.scheduleV2.data.CalendarData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import schedule.rostering.ItemModel
import schedule.rostering.ScheduleRosteringRuleWarning

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Also acts as a ResultListener so that a date picked elsewhere can be passed back into the dialog
 * as a dateSelection event.
 */
@HiltViewModel
class ScheduleRequestViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val checkRuleSchedules: CheckRuleSchedules,
    internal val checkValidSchedules: CheckValidSchedules
) : KotlinBaseViewModel(context), ResultListener {
    // UseCase
    internal val requestSchedule: RequestSchedule = UseCaseProvider.createRequestSchedule(context)

    /**
     * Each SingleLiveEvent below is written only inside this class and is exposed read-only
     * through the LiveData field that follows it and a getter.
     */
    internal val validResult = SingleLiveEvent<ScheduleValidCheckResult>()
    private val validResultLive: LiveData<ScheduleValidCheckResult> = validResult
    internal val scheduleErrors = SingleLiveEvent<String>()
    private val scheduleErrorsLive: LiveData<String> = scheduleErrors
    internal val requestState = SingleLiveEvent<Unit>()
    private val requestStateLive: LiveData<Unit> = requestState
    internal val dateSelection = SingleLiveEvent<DateTime>()
    private val dateSelectionLive: LiveData<DateTime> = dateSelection
    /**
     * Filled only when validation fails and the response has ERROR_DATA with a non-null
     * CLOSE_EXECUTIONS list.
     */
    internal val closeExecutions = SingleLiveEvent<List<CLOSE_EXECUTIONS>>()
    private val closeExecutionsLive: LiveData<List<CLOSE_EXECUTIONS>> = closeExecutions

    /**
     * Starts as an empty list so observers never get null before buildCalendarItems runs.
     */
    private val calendarItems = MutableLiveData<List<Any>>().apply { value = ArrayList() }
    fun getCalendarItems(): LiveData<List<Any>> = calendarItems

    /**
     * Kept index-aligned with modifiedSchedules: both lists are appended together in
     * buildCalendarItems, so entry t of each belongs to the same calendar entry.
     */
    private var originalSchedules: ArrayList<ScheduleData> = ArrayList()
    private var modifiedSchedules: ArrayList<ScheduleData> = ArrayList()

    /**
     * Uses the standard CoroutineExceptionHandler key, so coroutines that use the base class
     * handler report failures through ExceptionHandler below.
     */
    private val exceptionHandler3: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this, context)
    override val exceptionHandler: CoroutineExceptionHandler
        get() = exceptionHandler3

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // From Android 13 the typed getSerializable overload is used. Older versions fall back
            // to the untyped call and keep the value only if it is an ArrayList.
            val scheduleDataList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "EXTRA_KEY_DATA_LIST",
                    ArrayList::class.java
                ) as ArrayList<CalendarData>?
            } else {
                val data = it.getSerializable("EXTRA_KEY_DATA_LIST")
                if (data is ArrayList<*>) data as ArrayList<CalendarData> else null
            }

            // A missing bundle or missing list leaves the screen unchanged.
            scheduleDataList?.let { list -> applySchedules(list) }
        }
    }

    /**
     * Any result that is not a DateTime is ignored.
     */
    override fun onResult(item: Any) {
        if (item is DateTime) {
            dateSelection.value = item
        }
    }

    fun applySchedules(
        userList: ArrayList<CalendarData>
    ) {
        // With the assignment-rule setting on, entries go through the rule check first; otherwise
        // the items are built at once with no warnings.
        if (ClientConfig.isUseScheduleAssignmentRule) {
            checkRuleSchedules(userList)
        } else {
            buildCalendarItems(userList)
        }
    }

    fun checkValid() {
        launchValidation()
    }

    fun requestSchedule() {
        // Does nothing when no entry carried a modification. This happens both here and in
        // launchValidation.
        if (modifiedSchedules.isNotEmpty()) {
            viewModelScope.launch {
                // Sets mutableFourth to true before the use case runs. On failure,
                // ExceptionHandler sets it back to false.
                mutableFourth.value = Event(true)
                useCaseHandler.execute(
                    requestSchedule,
                    RequestSchedule.RequestValues(modifiedSchedules, footer.message.value as String?),
                    RequestScheduleCallback(this@ScheduleRequestViewModel)
                )
            }
        }
    }

    fun checkRuleSchedules(userList: ArrayList<CalendarData>) {
        // The rule check runs in a closure via launchSafely, so a failure there takes the
        // ViewModel's safe-launch path and not the caller's.
        launchSafely(
            block = ScheduleRequestViewModelDoCheckRuleSchedulesClosure(
                userList,
                this@ScheduleRequestViewModel
            )
        )
    }

    fun getModifiedSchedules(): ArrayList<ScheduleData> {
        return modifiedSchedules
    }

    /**
     * Computed on every read, so it always matches the current number of modified schedules.
     */
    val selectedCountText: String
        get() = modifiedSchedules.size.toString()

    fun getDateSelection(): LiveData<DateTime> {
        return dateSelectionLive
    }

    fun getRequestState(): LiveData<Unit> {
        return requestStateLive
    }

    fun resetRequestState() {
        requestState.clear()
    }

    fun getValidResult(): LiveData<ScheduleValidCheckResult> {
        return validResultLive
    }

    fun getScheduleErrors(): LiveData<String> {
        return scheduleErrorsLive
    }

    fun getCloseExecutionsLive(): LiveData<List<CLOSE_EXECUTIONS>> {
        return closeExecutionsLive
    }

    private val _loadingState = MutableLiveData<Boolean>().apply {
        // Starts as true only when the current client's CLIENT_ID equals this fixed value, and as
        // false otherwise, including when there is no client data.
        value = Account.getClientData()?.CLIENT_ID == "SPL_46A280BCFDEF34D3"
    }
    val loadingState: LiveData<Boolean> = _loadingState

    private fun launchValidation() {
        if (modifiedSchedules.isNotEmpty()) {
            viewModelScope.launch {
                mutableFourth.value = Event(true)
                val rowData = ScheduleRowData()
                rowData.USER_ID = Account.getLoginUser().UserId
                // Leader mode "0" and type "SCHEDULE" match the values passed to
                // CheckValidSchedules.RequestValues below.
                rowData.IS_LEADER_MODE = "0"
                rowData.VALID_TYPE = "SCHEDULE"
                rowData.SCH_LIST = ArrayList()
                rowData.SCH_LIST.addAll(getModifiedSchedules())
                val request = CheckValidSchedules.RequestValues(
                    "0",
                    Account.getLoginUser().UserId,
                    "SCHEDULE",
                    getModifiedSchedules()
                )
                launchSafely {
                    val response = checkValidSchedules(request)
                    // On failure, mutableFourth is reset to false. If ERROR_DATA is present, only
                    // its CLOSE_EXECUTIONS list is emitted, and nothing is emitted when that list
                    // is null. Without ERROR_DATA, the whole response goes to validResult.
                    if (!response.isValidOK()) {
                        mutableFourth.value = Event(false)
                        val errorData = response.ERROR_DATA
                        if (errorData != null) {
                            errorData.CLOSE_EXECUTIONS?.let {
                                closeExecutions.value = it
                            }
                        } else {
                            validResult.value = response
                        }
                    } else {
                        // A passing check goes straight on to submission, and requestSchedule sets
                        // mutableFourth to true again.
                        requestSchedule()
                    }
                }
            }
        }
    }

    /**
     * Entries with a null modyData are skipped. Both schedule lists are appended to and never
     * cleared here, so a second call adds to what earlier calls collected.
     */
    fun buildCalendarItems(userList: ArrayList<CalendarData>, warnings: List<Any>? = null) {
        userList.forEach {
            if (it.sData.modyData != null) {
                originalSchedules.add(it.sData)
                modifiedSchedules.add(it.sData.modyData)
            }
        }

        // The period label is the first original date in dot form with the weekday. For example,
        // with three entries it reads as that date followed by " +2".
        val datePeriod = if (originalSchedules.size == 1) {
            DateTimeUtils.convertDateString(
                originalSchedules[0].SCH_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE_WEEKDAY
            )
        } else {
            DateTimeUtils.convertDateString(
                originalSchedules[0].SCH_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE_WEEKDAY
            ) + " +" + (originalSchedules.size - 1)
        }

        // The original counts start at zero and are filled by the loop below.
        val orgCnt = SchHistorySummaryData().apply {
            WORKING_DAYS = 0F
            LEAVE_DAYS = 0F
            DAYOFF_DAYS = 0F
            TRAINNIG_DAYS = 0F
            ETC_DAYS = 0F
        }

        val modCnt = SchHistorySummaryData().apply {
            WORKING_DAYS = 0F
            LEAVE_DAYS = 0F
            DAYOFF_DAYS = 0F
            TRAINNIG_DAYS = 0F
            ETC_DAYS = 0F
        }

        // Each original schedule adds to exactly one bucket by SCH_TYPE, and types outside these
        // five are not counted. For example, two WORK days, one with half-leave code "1", give
        // WORKING_DAYS 1.5 and LEAVE_DAYS 0.5.
        originalSchedules.forEach {
            if (G.SCHEDULE.WORK.equalsName(it.SCH_TYPE)) {
                // half-leave codes split the day between working and leave
                if ("1" == it.SCH_IS_HALF_LEAVE) {
                    orgCnt.WORKING_DAYS = orgCnt.WORKING_DAYS + 0.5f
                    orgCnt.LEAVE_DAYS = orgCnt.LEAVE_DAYS + 0.5f
                } else if ("2" == it.SCH_IS_HALF_LEAVE) {
                    // Code "2" splits the day three quarters working and one quarter leave. Each
                    // entry still totals one day.
                    orgCnt.WORKING_DAYS = orgCnt.WORKING_DAYS + 0.75f
                    orgCnt.LEAVE_DAYS = orgCnt.LEAVE_DAYS + 0.25f
                } else {
                    orgCnt.WORKING_DAYS = orgCnt.WORKING_DAYS + 1f
                }
            } else if (G.SCHEDULE.HOLIDAY.equalsName(it.SCH_TYPE)) {
                orgCnt.DAYOFF_DAYS = orgCnt.DAYOFF_DAYS + 1f
            } else if (G.SCHEDULE.LEAVE.equalsName(it.SCH_TYPE)) {
                orgCnt.LEAVE_DAYS = orgCnt.LEAVE_DAYS + 1f
            } else if (G.SCHEDULE.STUDY.equalsName(it.SCH_TYPE)) {
                orgCnt.TRAINNIG_DAYS = orgCnt.TRAINNIG_DAYS + 1f
            } else if (G.SCHEDULE.ETC.equalsName(it.SCH_TYPE)) {
                orgCnt.ETC_DAYS = orgCnt.ETC_DAYS + 1f
            }
        }

        // Same counting rules as above, applied to the modified schedules, so the summary can show
        // the counts before and after the change.
        modifiedSchedules.forEach {
            if (G.SCHEDULE.WORK.equalsName(it.SCH_TYPE)) {
                if ("1" == it.SCH_IS_HALF_LEAVE) {
                    modCnt.WORKING_DAYS = modCnt.WORKING_DAYS + 0.5f
                    modCnt.LEAVE_DAYS = modCnt.LEAVE_DAYS + 0.5f
                } else if ("2" == it.SCH_IS_HALF_LEAVE) {
                    modCnt.WORKING_DAYS = modCnt.WORKING_DAYS + 0.75f
                    modCnt.LEAVE_DAYS = modCnt.LEAVE_DAYS + 0.25f
                } else {
                    modCnt.WORKING_DAYS = modCnt.WORKING_DAYS + 1f
                }
            } else if (G.SCHEDULE.HOLIDAY.equalsName(it.SCH_TYPE)) {
                modCnt.DAYOFF_DAYS = modCnt.DAYOFF_DAYS + 1f
            } else if (G.SCHEDULE.LEAVE.equalsName(it.SCH_TYPE)) {
                modCnt.LEAVE_DAYS = modCnt.LEAVE_DAYS + 1f
            } else if (G.SCHEDULE.STUDY.equalsName(it.SCH_TYPE)) {
                modCnt.TRAINNIG_DAYS = modCnt.TRAINNIG_DAYS + 1f
            } else if (G.SCHEDULE.ETC.equalsName(it.SCH_TYPE)) {
                modCnt.ETC_DAYS = modCnt.ETC_DAYS + 1f
            }
        }

        val items: MutableList<Any> = ArrayList()

        // The warning row appears first and only when warnings has items; a null or empty list
        // adds nothing.
        if (!warnings.isNullOrEmpty()) {
            items.add(ScheduleRosteringRuleWarning(warnings!!, 0))
        }

        items.add(
            ApprovalSummaryLegacy(
                "", null, null, datePeriod,
                AppUtils.getColorSpannableString(
                    selectedCountText + wrappedContext.getString(R.string.countSuffix),
                    selectedCountText,
                    IOApp.themeColor01
                ),
                selectedCountText,
                orgCnt,
                modCnt,
            )
        )

        // Pairs are built by index, which depends on the two lists being appended together above.
        for (t in 0 until originalSchedules.size) {
            items.add(
                ApprovalScheduleRequest(
                    originalSchedules[t],
                    modifiedSchedules[t]
                )
            )
        }
        // The footer is always the last item. Its message is later read by requestSchedule.
        items.add(footer)
        calendarItems.value = items
    }

    internal var footer = ItemModel()

    /**
     * Reports coroutine failures to the screen. It posts the request error text and the exception
     * message, on separate lines, to mutableThird, then sets mutableFourth to false.
     */
    class ExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val model: ScheduleRequestViewModel,
        private val context: Context
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Uses the Context passed to the constructor, not the coroutine context parameter that
            // has the same name.
            model.mutableThird.value = Event(this.context.getString(R.string.requestErrorMessage) + "\n" + exception.message)
            model.mutableFourth.value = Event(false)
        }
    }
}
