/*
 * Holds the state of a schedule approval detail screen and turns a loaded request into a list of
 * display items. restoreState reads the approval mode, approval data, detail flag and request id
 * from a Bundle, sets the title and loading flag, and then starts GetScheduleApprovalInfo through
 * loadApprovalScheduleInfo. bindScheduleList builds one mixed list of summary, status,
 * rule-warning, before/after and memo items, chosen by approvalMode and isDetailMode, and
 * publishes it through items. approvalSchedule and cancelSchedule act on the stored requestId, so
 * restoreState must supply an id before either one does anything.
 */
package me.obteno.io.architecture.approvalV2.detail

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.approval.ApprovalMemo
import app.approval.ApprovalScheduleRequest
import app.approval.ApprovalStatusLegacy
import app.approval.ApprovalSummaryLegacy
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalSchedule
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelSchedule
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetScheduleApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.SchHistoryLegacy
import me.obteno.io.net.data.SchHistorySummaryData
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.schedule.valid.ERROR_DATA
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import schedule.rostering.ScheduleRosteringRuleWarning
import me.obteno.io.cps.R

@HiltViewModel
class ApprovalScheduleViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {
    /**
     * Set only from the EXTRA_KEY_APPROVAL_DATA bundle entry; when present, its REQUEST_ID takes
     * priority over EXTRA_KEY_ID for loading.
     */
    var approvalData: ApprovalLegacy? = null
        private set
    /**
     * Used by approvalSchedule and cancelSchedule; while it is null, both return without setting
     * any state or launching work.
     */
    private var requestId: String? = null
    /**
     * Read from EXTRA_KEY_MODE. It is sent to the info loader and, in STAFF mode, picks the
     * summary layout and blocks actions when true.
     */
    internal var isDetailMode = false

    /**
     * All three use cases are created from the application context when the ViewModel is
     * constructed and are run through useCaseHandler.
     */
    internal val approvalInfoLoader: GetScheduleApprovalInfo = UseCaseProvider.createGetScheduleApprovalInfo(context)
    internal val approvalScheduleUseCase: ApprovalSchedule = UseCaseProvider.createApprovalSchedule(context)
    internal val cancelScheduleUseCase: CancelSchedule = UseCaseProvider.createCancelSchedule(context)


    /**
     * Written only by updateEnabledState from approvalMode, isDetailMode and approvalStatus.
     */
    private val actionEnabled = MutableLiveData<Boolean>()
    val actionEnabledLive: LiveData<Boolean> = actionEnabled

    private val _loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = _loading

    private val title = MutableLiveData<String>()
    val titleLive: LiveData<String> = title

    /**
     * Starts as an empty list, so observers get a non-null value before the first bind.
     */
    private val items = MutableLiveData<ArrayList<Any>>().apply { value = ArrayList() }
    val itemsLive: LiveData<ArrayList<Any>> = items

    private val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent

    private val approveEvent = SingleLiveEvent<Unit>()
    val approveEventLive: LiveData<Unit> = approveEvent

    private val rejectEvent = SingleLiveEvent<Unit>()
    val rejectEventLive: LiveData<Unit> = rejectEvent

    internal val popupEvent = SingleLiveEvent<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>>()
    val popupEventLive: LiveData<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>> = popupEvent

    internal val messageEvent = SingleLiveEvent<Unit>()
    val messageEventLive: LiveData<Unit> = messageEvent

    internal val navigateEvent = SingleLiveEvent<Unit>()
    val navigateEventLive: LiveData<Unit> = navigateEvent

    /**
     * Stays -1 until bindScheduleList copies APPROVAL_STATUS, so STAFF mode keeps actions disabled
     * before data arrives.
     */
    private var approvalStatus = -1
    /**
     * Defaults to COMPLETE, which disables actions, until restoreState finds
     * EXTRA_KEY_APPROVAL_MODE.
     */
    private var approvalMode = ApprovalMode.COMPLETE


    /**
     * Reads approvalStatus as last set by bindScheduleList, so a call before any bind sees -1.
     * Example: STAFF with isDetailMode false and status 0 gives true, while STAFF in detail mode,
     * or with any other status, gives false.
     */
    internal fun updateEnabledState() {
        when (approvalMode) {
            ApprovalMode.COMPLETE -> actionEnabled.value = false
            ApprovalMode.PENDING -> actionEnabled.value = true
            ApprovalMode.STAFF -> actionEnabled.value = (!isDetailMode && approvalStatus == 0)
            ApprovalMode.OTHER -> actionEnabled.value = false
        }
    }


    /**
     * Posts a running NetworkState on mutableFirst and then runs the loader with isDetailMode as
     * it is at call time. For that reason, restoreState reads the flag before calling this.
     */
    fun loadApprovalScheduleInfo(requestId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            val params = GetScheduleApprovalInfo.ScheduleApprovalParams(requestId, isDetailMode)
            useCaseHandler.execute(approvalInfoLoader, params, LoadApprovalInfoCallback(this@ApprovalScheduleViewModel))
        }
    }

    fun refresh() {
        refreshEvent.clear()
    }

    /**
     * STAFF mode fires the reject event, and every other mode fires the approve event.
     */
    fun onPrimaryAction() {
        if (approvalMode == ApprovalMode.STAFF) {
            rejectEvent.clear()
        } else {
            approveEvent.clear()
        }
    }

    /**
     * Records the item's approval status, formats the date label, and replaces items with a list
     * built for the current mode. OTHER mode publishes an empty list.
     */
    internal fun bindScheduleList(
        item: SchHistoryLegacy,
        dateTitle: String,
        beforeSum: SchHistorySummaryData,
        afterSum: SchHistorySummaryData,
        ruleWarning: ScheduleRosteringRuleWarning?
    ) {
        approvalStatus = item.APPROVAL_STATUS
        // Example: SCH_LIST_CNT 3 gives the formatted START_DATE followed by " +2", and a count of
        // 1 gives the date alone.
        val dateTime = if (item.SCH_LIST_CNT == 1) {
            DateTimeUtils.convertDateString(item.START_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)
        } else {
            DateTimeUtils.convertDateString(item.START_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY) +
                " +" + (item.SCH_LIST_CNT - 1)
        }
        val listItems = ArrayList<Any>()
        when (approvalMode) {
            ApprovalMode.STAFF -> {
                if (isDetailMode) {
                    // In STAFF detail mode the summary shows the modification author, built as a
                    // UserLegacy from the MOD_* fields, and the registration time instead of the
                    // request time.
                    val col1 = wrappedContext.getString(R.string.modificationSummaryTitle)
                    val col2 = IOApp.getLocalizedContext().getString(R.string.registeredDatePrefix) + " " +
                        DateTimeUtils.convertDateString(item.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                    val user = UserLegacy(item.MOD_USER_ID, item.MOD_USER_NAME, item.MOD_USER_REG_IMG, item.MOD_GROUP_NAME)
                    val col3 = wrappedContext.getString(R.string.dateTitleSuffix)
                    val sample = dateTitle + col3
                    // Colors only the dateTitle part of dateTitle plus suffix with themeColor01.
                    val col4 = AppUtils.getColorSpannableString(sample, dateTitle, IOApp.themeColor01)
                    listItems.add(ApprovalSummaryLegacy(col1, col2, user, dateTime, col4, dateTitle, beforeSum, afterSum))
                } else {
                    // In STAFF non-detail mode a status card comes first, then a request summary
                    // with no user attached.
                    listItems.add(
                        ApprovalStatusLegacy(
                            item.APPROVAL_STATUS,
                            DateTimeUtils.convertDateString(item.APPROVAL_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            item.APPROVAL_USER_INFO,
                            item.APPROVAL_MEMO
                        )
                    )
                    val col1 = wrappedContext.getString(R.string.requestSummaryTitle)
                    val col2 = IOApp.getLocalizedContext().getString(R.string.requestDatePrefix) + " " +
                        DateTimeUtils.convertDateString(item.REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                    val col3 = wrappedContext.getString(R.string.dateTitleSuffix)
                    val sample = dateTitle + col3
                    val col4 = AppUtils.getColorSpannableString(sample, dateTitle, IOApp.themeColor01)
                    listItems.add(ApprovalSummaryLegacy(col1, col2, null, dateTime, col4, dateTitle, beforeSum, afterSum))
                }
                // A rule warning is added only when it is non-null and has at least one violation.
                if (ruleWarning != null && !ruleWarning.violationsByRule.isNullOrEmpty()) {
                    listItems.add(ruleWarning)
                }
                // Pairs entries by position, taking the indices from BEFORE_LIST. AFTER_LIST must
                // hold at least as many entries, or the index lookup throws.
                for (i in item.BEFORE_LIST.indices) {
                    val before = item.BEFORE_LIST[i]
                    val after = item.AFTER_LIST[i]
                    listItems.add(ApprovalScheduleRequest(before, after))
                }
                // The memo item is added only when REQUEST_MEMO contains non-whitespace text.
                if (!item.REQUEST_MEMO.isNullOrBlank()) {
                    val memoTitle = wrappedContext.getString(R.string.requestMemoTitle)
                    listItems.add(ApprovalMemo(item, memoTitle))
                }
            }
            ApprovalMode.PENDING -> {
                val col1 = wrappedContext.getString(R.string.requestSummaryTitle)
                val col2 = IOApp.getLocalizedContext().getString(R.string.requestDatePrefix) + " " +
                    DateTimeUtils.convertDateString(item.REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                val col3 = wrappedContext.getString(R.string.dateTitleSuffix)
                val sample = dateTitle + col3
                val col4 = AppUtils.getColorSpannableString(sample, dateTitle, IOApp.themeColor01)
                // PENDING passes the history item itself where STAFF passes a UserLegacy or null.
                listItems.add(ApprovalSummaryLegacy(col1, col2, item, dateTime, col4, dateTitle, beforeSum, afterSum))
                if (ruleWarning != null && !ruleWarning.violationsByRule.isNullOrEmpty()) {
                    listItems.add(ruleWarning)
                }
                for (i in item.BEFORE_LIST.indices) {
                    val before = item.BEFORE_LIST[i]
                    val after = item.AFTER_LIST[i]
                    listItems.add(ApprovalScheduleRequest(before, after))
                }
                if (!item.REQUEST_MEMO.isNullOrBlank()) {
                    val memoTitle = wrappedContext.getString(R.string.requestMemoTitle)
                    listItems.add(ApprovalMemo(item, memoTitle))
                }
            }
            // COMPLETE builds the same list as PENDING, with the approval status card first.
            ApprovalMode.COMPLETE -> {
                listItems.add(
                    ApprovalStatusLegacy(
                        item.APPROVAL_STATUS,
                        DateTimeUtils.convertDateString(item.APPROVAL_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                        item.APPROVAL_USER_INFO,
                        item.APPROVAL_MEMO
                    )
                )
                val col1 = wrappedContext.getString(R.string.requestSummaryTitle)
                val col2 = IOApp.getLocalizedContext().getString(R.string.requestDatePrefix) + " " +
                    DateTimeUtils.convertDateString(item.REQUEST_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                val col3 = wrappedContext.getString(R.string.dateTitleSuffix)
                val sample = dateTitle + col3
                val col4 = AppUtils.getColorSpannableString(sample, dateTitle, IOApp.themeColor01)
                listItems.add(ApprovalSummaryLegacy(col1, col2, item, dateTime, col4, dateTitle, beforeSum, afterSum))
                if (ruleWarning != null && !ruleWarning.violationsByRule.isNullOrEmpty()) {
                    listItems.add(ruleWarning)
                }
                for (i in item.BEFORE_LIST.indices) {
                    val before = item.BEFORE_LIST[i]
                    val after = item.AFTER_LIST[i]
                    listItems.add(ApprovalScheduleRequest(before, after))
                }
                if (!item.REQUEST_MEMO.isNullOrBlank()) {
                    val memoTitle = wrappedContext.getString(R.string.requestMemoTitle)
                    listItems.add(ApprovalMemo(item, memoTitle))
                }
            }
            ApprovalMode.OTHER -> {
                // Do nothing
            }
        }
        // Replaces the whole list in one assignment rather than changing the current one.
        items.value = listItems
    }

    /**
     * If the mode key is missing, the title and loading flag stay unchanged and approvalMode keeps
     * its default. Non-STAFF modes set loading to true and use the approval title, and STAFF sets
     * loading to false and uses the staff title.
     */
    override fun restoreState(state: Bundle?) {
        if (state != null) {
            val modeObj = state.getSerializable("EXTRA_KEY_APPROVAL_MODE")
            if (modeObj != null) {
                approvalMode = modeObj as ApprovalMode
                if (approvalMode != ApprovalMode.STAFF) {
                    _loading.value = true
                    title.value = wrappedContext.getString(R.string.approvalScreenTitle)
                } else {
                    _loading.value = false
                    title.value = wrappedContext.getString(R.string.staffScreenTitle)
                }
            }
        }
        if (state != null) {
            val data = state.getSerializable("EXTRA_KEY_APPROVAL_DATA")
            if (data != null) {
                approvalData = data as ApprovalLegacy
                // Copies the id so that later approve, reject and cancel calls can use it.
                requestId = approvalData!!.REQUEST_ID
            }
        }
        if (state != null) {
            // Bundle.getBoolean returns false when the key is absent, so detail mode is off unless
            // it is set explicitly.
            isDetailMode = state.getBoolean("EXTRA_KEY_MODE")
        }
        // Loading runs only after all three keys are read. EXTRA_KEY_ID is a fallback used only
        // when no approval data was restored, and if neither is present nothing loads.
        if (approvalData != null) {
            loadApprovalScheduleInfo(approvalData!!.REQUEST_ID)
        } else if (state != null) {
            val id = state.getString("EXTRA_KEY_ID")
            if (id != null) {
                requestId = id
                loadApprovalScheduleInfo(id)
            }
        }
    }

    /**
     * Only UserLegacy results are forwarded to firstEvent, and any other result is ignored.
     */
    override fun onResult(item: Any) {
        if (item is UserLegacy) {
            firstEvent.value = item
        }
    }

    /**
     * Status 1 approves and status 2 rejects. mutableFourth is set to true before the call and
     * back to false on each outcome.
     */
    fun approvalSchedule(status: Int, message: String?) {
        requestId?.let {
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                val request = ApprovalSchedule.Request(it, status, message)
                useCaseHandler.execute(
                    approvalScheduleUseCase,
                    request,
                    object : UseCaseCallback<ApprovalSchedule.Response> {
                        override fun onSuccess(response: ApprovalSchedule.Response?) {
                            mutableFourth.value = Event(false)
                            // ERROR_DATA in a successful response takes precedence. Status 1
                            // chooses the approve popup type, and any other status chooses the
                            // reject type.
                            val error: ERROR_DATA? = response?.response?.body?.ERROR_DATA
                            if (error != null) {
                                val type = if (status == 1)
                                    AttendanceCloseAlertPopupType.APPROVAL_APPROVE
                                else
                                    AttendanceCloseAlertPopupType.APPROVAL_REJECT
                                popupEvent.value = error.CLOSE_EXECUTIONS to type
                            } else {
                                // Only statuses 1 and 2 post a text. Any other status posts none
                                // but still fires messageEvent.
                                when (status) {
                                    1 -> mutableThird.value = Event(wrappedContext.getString(R.string.approveSuccessMessage))
                                    2 -> mutableThird.value = Event(wrappedContext.getString(R.string.rejectSuccessMessage))
                                }
                                // Fired only after a response with no ERROR_DATA.
                                messageEvent.clear()
                            }
                        }
                        override fun onError(message: String) {
                            // Error code "55006" gets its own message, and every other error gets
                            // the generic request error text. Unlike onSuccess, the flag is reset
                            // after the message is posted.
                            if (message == "55006") {
                                mutableThird.value = Event(wrappedContext.getString(R.string.errorCode55006Message))
                            } else {
                                mutableThird.value = Event(wrappedContext.getString(R.string.requestErrorMessage))
                            }
                            mutableFourth.value = Event(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Uses the same requestId guard and sets mutableFourth to true. The work itself runs in the
     * closure object, which receives the id and this ViewModel.
     */
    fun cancelSchedule() {
        requestId?.let { id ->
            mutableFourth.value = Event(true)
            viewModelScope.launch(block = ApprovalScheduleViewModelCancelScheduleClosure1x1(id, this@ApprovalScheduleViewModel))
        }
    }

    /**
     * Approves with no memo.
     */
    fun approve() {
        approvalSchedule(1, null)
    }

    /**
     * Rejects and sends the given message with the request.
     */
    fun reject(message: String) {
        approvalSchedule(2, message)
    }

}
