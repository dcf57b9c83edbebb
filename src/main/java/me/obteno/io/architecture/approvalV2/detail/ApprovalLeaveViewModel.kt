/*
 * Backs the detail screen of a leave request, both for the applicant (STAFF mode) and for
 * approvers in the other modes. restoreState reads the mode and the request from the Bundle and
 * starts the load. buildApprovalItems turns a request into the ordered rows the screen renders.
 * updateActionVisibility, updateBottomButtons and updateRequestDateChangeButton derive titles,
 * buttons and messages from the same approvalMode and approvalLegacy. Actions such as approve,
 * reject, cancel and date change run use cases, raise the mutableFourth loading flag around each
 * call, and report outcomes through one-shot SingleLiveEvents. The members near the end expose
 * these same events and calls under the names the dialog uses.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.approval.ApprovalAttach
import approval.ApprovalFinished
import app.approval.toApprovalLeaveDateChangeRequest
import app.approval.ApprovalLeaveHistory
import app.approval.ApprovalLeaveRequest
import app.approval.ApprovalMemo
import app.approval.ApprovalStatus2
import app.approval.ApprovalStatusProgress
import app.approval.ApprovalSummary
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.ServerTimeSync
import app.download.DownloadUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.util.isSameDay
import me.obteno.domain.usecase.leave.CancelLeave
import me.obteno.domain.usecase.request.CheckExistDateChangeRequest
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalLeave
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetLeaveApprovalInfo
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import app.text.AppUtils.isOne
import app.text.AppUtils.isStringOne
import app.text.AppUtils.isStringZero
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Hilt injects the context and two use cases, which are invoked directly inside launchSafely.
 * GetLeaveApprovalInfo and ApprovalLeave come from UseCaseProvider instead and run through
 * useCaseHandler with callbacks. As a ResultListener, the view model receives objects in onResult
 * and dispatches on their type.
 */
@HiltViewModel
class ApprovalLeaveViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val checkExistDateChangeRequest: CheckExistDateChangeRequest,
    private val cancelLeave: CancelLeave
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * The request being shown. It is set from the Bundle in restoreState and then read by the
     * button, visibility and action methods, most of which skip their work or hide actions when it
     * is null.
     */
    var approvalLegacy: ApprovalLegacy? = null
    /**
     * Stays COMPLETE until restoreState reads a mode. It decides the flag sent with the load
     * request, which rows are built, and which actions and messages appear.
     */
    private var approvalMode: ApprovalMode = ApprovalMode.COMPLETE
    private val getLeaveApprovalInfo: GetLeaveApprovalInfo =
        UseCaseProvider.createGetLeaveApprovalInfo(context)

    private val approvalLeave: ApprovalLeave = UseCaseProvider.createApprovalLeave(context)

    /**
     * Holds row models mixed with plain marker strings ("HEADER_20", "BOTTOM_20"), which is why
     * the element type is Any. It starts as an empty list so observers get a value before the
     * first load.
     */
    private val _approvalItems = MutableLiveData<List<Any>>(arrayListOf())
    val approvalItems: LiveData<List<Any>> = _approvalItems

    private val _itemEvent = SingleLiveEvent<Any>()
    val itemLive: LiveData<Any> = _itemEvent

    private val _requestDateChangeEvent = SingleLiveEvent<String?>()
    val requestDateChangeLive: LiveData<String?> = _requestDateChangeEvent

    private val _cancelEvent = SingleLiveEvent<Unit>()
    val cancelLive: LiveData<Unit> = _cancelEvent

    private val _dateChangeDialogEvent = SingleLiveEvent<Unit>()
    val dateChangeDialogLive: LiveData<Unit> = _dateChangeDialogEvent

    private val _dateChangeNoticeEvent = SingleLiveEvent<String?>()
    val dateChangeNoticeLive: LiveData<String?> = _dateChangeNoticeEvent

    private val _cancelRequestEvent = SingleLiveEvent<Unit>()
    val cancelRequestLive: LiveData<Unit> = _cancelRequestEvent

    private val _completeMessageEvent = SingleLiveEvent<String>()
    val completeMessageLive: LiveData<String> = _completeMessageEvent

    private val _waitMessageEvent = SingleLiveEvent<String>()
    val waitMessageLive: LiveData<String> = _waitMessageEvent

    private val _reloadEvent = SingleLiveEvent<Unit>()
    val reloadLive: LiveData<Unit> = _reloadEvent

    /**
     * Unlike the SingleLiveEvent fields, these plain MutableLiveData fields keep their last value,
     * so a new observer sees the current visibility, title and flags again.
     */
    private val _actionVisible = MutableLiveData<Boolean>()
    val actionVisible: LiveData<Boolean> = _actionVisible

    private val _titleLive = MutableLiveData<String>()
    val titleLive: LiveData<String> = _titleLive

    private val _cancelFlagLive = MutableLiveData<Boolean>()
    val cancelFlagLive: LiveData<Boolean> = _cancelFlagLive

    private val _approvalResultEvent = SingleLiveEvent<Any>()
    val approvalResultLive: LiveData<Any> = _approvalResultEvent

    private val _cancelResultEvent = SingleLiveEvent<Any>()
    val cancelResultLive: LiveData<Any> = _cancelResultEvent

    private val _finishEvent = SingleLiveEvent<Any>()
    val finishLive: LiveData<Any> = _finishEvent

    private val _modeVisible = MutableLiveData<Boolean>()
    val modeVisible: LiveData<Boolean> = _modeVisible

    /**
     * A new handler wrapping this view model is created each time the property is read.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ApprovalLeaveViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Marks the first network state as running, then runs GetLeaveApprovalInfo for the id. The
     * Request's second argument is true only in STAFF mode, so approvalMode must be set before
     * this is called. The callback gets this view model to deliver the result to.
     */
    fun loadApprovalLeaveInfo(id: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.running)
            val request = GetLeaveApprovalInfo.Request(id, approvalMode == ApprovalMode.STAFF)
            useCaseHandler.execute(
                getLeaveApprovalInfo,
                request,
                LoadApprovalLeaveInfoCallback(this@ApprovalLeaveViewModel)
            )
        }
    }

    /**
     * The label is emitted only when isStringOne holds for both isPromoted and
     * isRequestDateChange. Otherwise null is emitted, including when approvalLegacy is null, so
     * observers always get a value.
     */
    fun updateRequestDateChangeButton() {
        if (isStringOne(approvalLegacy?.isPromoted) && isStringOne(approvalLegacy?.isRequestDateChange)) {
            _requestDateChangeEvent.value = wrappedContext.getString(R.string.request_date_change)
        } else {
            _requestDateChangeEvent.value = null
        }
    }

    /**
     * In STAFF mode the promoted-and-WAIT case is tested first, so a promoted waiting request gets
     * the cancel-request event and never the wait message. FINAL_APRV checks the cancel window,
     * and plain WAIT shows the wait message. Any other progress emits nothing.
     */
    fun updateBottomButtons() {
        when (approvalMode) {
            ApprovalMode.STAFF -> {
                approvalLegacy?.let {
                    if (isStringOne(it.isPromoted) && it.APRV_PROGRESS == "WAIT") {
                        _cancelRequestEvent.clear()
                    } else if (it.APRV_PROGRESS == "FINAL_APRV") {
                        // The cancel policy flags come from the request's own leave type.
                        val isCancel = isStringOne(it.LEAVE_TYPE.APRV_CANCEL_ALLOWED_USER_DIRECTLY)
                        // every requested day must still be inside the cancellable window
                        val cancelTime = isCancel && it.REQUEST_LEAVE_LISTS.all { list ->
                            list.SCH_DATE.parseDateTime()?.let { schDate ->
                                val currentDate = ServerTimeSync.getNow()
                                // A day only counts when SCH_DATE parses: an unparsable date makes
                                // the let null, and null == true is false, which fails the whole
                                // all(). An empty REQUEST_LEAVE_LISTS makes all() true, so
                                // cancelTime then rests on the user-directly flag alone.
                                if (schDate.isSameDay(currentDate)) {
                                    isStringOne(it.LEAVE_TYPE.APRV_CANCEL_ALLOWED_PRESENT)
                                } else if (schDate.isBefore(currentDate)) {
                                    // A past day stays cancellable until the last second of the
                                    // day that is SCH_DATE plus APRV_CANCEL_ALLOWED_PAST_DAYS. For
                                    // leave on the 10th with 2 days, a cancel at 20:00 on the 12th
                                    // passes and one on the 13th fails.
                                    isStringOne(it.LEAVE_TYPE.APRV_CANCEL_ALLOWED_PAST) && currentDate.isBefore(
                                        schDate.plusDays(
                                            it.LEAVE_TYPE.APRV_CANCEL_ALLOWED_PAST_DAYS
                                        ).withTime(23, 59, 59, 59)
                                    )
                                } else if (schDate.isAfter(currentDate)) {
                                    // Future days depend only on the FUTURE flag, with no window.
                                    isStringOne(it.LEAVE_TYPE.APRV_CANCEL_ALLOWED_FUTURE)
                                } else {
                                    false
                                }
                            } == true
                        }
                        // Only when every requested day passes is the cancel-available message
                        // sent; otherwise the cancel event is cleared.
                        if (cancelTime) {
                            _completeMessageEvent.value = wrappedContext.getString(R.string.leave_cancel_available)
                        } else {
                            _cancelEvent.clear()
                        }
                    } else if (it.APRV_PROGRESS == "WAIT") {
                        _waitMessageEvent.value = wrappedContext.getString(R.string.leave_wait_message)
                    }
                }
            }

            // COMPLETE mode shows the fixed completion message whatever the request's progress;
            // PENDING and OTHER only clear the reload event.
            ApprovalMode.COMPLETE -> _completeMessageEvent.value =
                wrappedContext.getString(R.string.approval_complete_message)
            else -> _reloadEvent.clear()
        }
    }

    /**
     * The list is built locally and assigned once at the end, so observers get one update per
     * call. The order of adds is the order of rows on screen: status, summary, per-day rows, then
     * optional rows.
     */
    fun buildApprovalItems(item: ApprovalLegacy) {
        val items = arrayListOf<Any>()
        when (approvalMode) {
            ApprovalMode.STAFF -> {
                // A non-cancelled request gets the step info whose APRV_STEP matches the request's
                // current step; find yields null when none matches. A cancelled request gets the
                // canceller and the reason instead.
                if (item.APRV_PROGRESS != "CANCEL") {
                    items.add(
                        ApprovalStatus2(
                            approvalData = item,
                            mode = approvalMode,
                            stepInfo = item.APRV_INFOS.find { it.APRV_STEP == item.APRV_STEP }
                        )
                    )
                } else {
                    items.add(
                        ApprovalStatus2(
                            approvalData = item,
                            mode = approvalMode,
                            cancelLeader = item.CANCEL_LEADER_INFO,
                            cancelReason = item.CANCEL_REASON
                        )
                    )
                }
                // The applicant's own view passes showRequestUser false, while the approver branch
                // passes true.
                items.add(
                    ApprovalSummary(
                        approvalData = item,
                        menu = 3,
                        showRequestUser = false
                    )
                )
                // Per-day rows appear only when isStringZero holds for isRequestDateChange and the
                // list has entries. They are wrapped in HEADER_20 and BOTTOM_20 markers. The third
                // argument is true only for the final entry: with three days, only index 2 gets
                // true.
                if (isStringZero(item.isRequestDateChange)) {
                    if (item.REQUEST_LEAVE_LISTS.isNotEmpty()) {
                        items.add("HEADER_20")
                        item.REQUEST_LEAVE_LISTS.forEachIndexed { index, leave ->
                            items.add(
                                ApprovalLeaveRequest(
                                    leave,
                                    item.APRV_PROGRESS,
                                    index == item.REQUEST_LEAVE_LISTS.lastIndex
                                )
                            )
                        }
                        items.add("BOTTOM_20")
                    }
                }
                // Same condition as updateRequestDateChangeButton, so the date-change row and its
                // button appear together.
                if (isStringOne(item.isPromoted) && isStringOne(item.isRequestDateChange)) {
                    items.add(
                        item.toApprovalLeaveDateChangeRequest()
                    )
                }
                // The attachment row needs both the IS_ATTACH flag and a non-empty attachment
                // list.
                if (isOne(item.IS_ATTACH)) {
                    if (item.REQUEST_LEAVE_ATTACHS.isNotEmpty()) {
                        items.add(
                            ApprovalAttach(
                                approvalData = item
                            )
                        )
                    }
                }
                // A null, empty or whitespace-only memo adds no row.
                if (!item.REQUEST_MEMO.isNullOrBlank()) {
                    items.add(
                        ApprovalMemo(
                            approvalData = item
                        )
                    )
                }
                // Only the STAFF branch appends ApprovalFinished, an object rather than a
                // constructed row, for promoted requests that reached FINAL_APRV.
                if (isStringOne(item.isPromoted)) {
                    if (item.APRV_PROGRESS == "FINAL_APRV") {
                        items.add(ApprovalFinished)
                    }
                }
            }

            else -> {
                // For approvers, a cancelled request shows the canceller and reason. Otherwise
                // exactly one approval step gives a plain status row for that step, and any other
                // count, including zero, gives the progress row.
                if (item.APRV_PROGRESS == "CANCEL") {
                    items.add(
                        ApprovalStatus2(
                            approvalData = item,
                            mode = approvalMode,
                            cancelLeader = item.CANCEL_LEADER_INFO,
                            cancelReason = item.CANCEL_REASON
                        )
                    )
                } else {
                    if (item.APRV_INFOS.size == 1) {
                        items.add(
                            ApprovalStatus2(
                                approvalData = item,
                                mode = approvalMode,
                                stepInfo = item.APRV_INFOS[0]
                            )
                        )
                    } else {
                        items.add(
                            ApprovalStatusProgress(
                                approvalData = item
                            )
                        )
                    }
                }
                // The approver view shows who made the request.
                items.add(
                    ApprovalSummary(
                        approvalData = item,
                        menu = 3,
                        showRequestUser = true
                    )
                )
                if (isStringZero(item.isRequestDateChange)) {
                    if (item.REQUEST_LEAVE_LISTS.isNotEmpty()) {
                        items.add("HEADER_20")
                        item.REQUEST_LEAVE_LISTS.forEachIndexed { index, leave ->
                            items.add(
                                ApprovalLeaveRequest(
                                    leave,
                                    item.APRV_PROGRESS,
                                    index == item.REQUEST_LEAVE_LISTS.lastIndex
                                )
                            )
                        }
                        items.add("BOTTOM_20")
                    }
                }
                // Every waiting request gets a history row. With usages, it sums USAGE_UNIT with
                // null counted as 0, so 1.0, 0.5 and null give 1.5. With null or empty usages, it
                // gets 0 and an empty list.
                if (item.APRV_PROGRESS == "WAIT") {
                    if (item.LAST_YEAR_LEAVE_USAGES?.isNotEmpty() == true) {
                        val total = item.LAST_YEAR_LEAVE_USAGES?.fold(0f) { acc, usage ->
                            acc + (usage.USAGE_UNIT ?: 0f)
                        } ?: 0f
                        // The !! follows from the branch condition, which is reached only when the
                        // list was non-null and non-empty.
                        items.add(
                            ApprovalLeaveHistory(
                                totalCnt = total,
                                LAST_YEAR_LEAVE_USAGES = item.LAST_YEAR_LEAVE_USAGES!!
                            )
                        )
                    } else {
                        items.add(
                            ApprovalLeaveHistory(
                                totalCnt = 0f,
                                LAST_YEAR_LEAVE_USAGES = emptyList<Any>()
                            )
                        )
                    }
                }
                // The approver branch appends no ApprovalFinished row, unlike STAFF.
                if (isStringOne(item.isPromoted) && isStringOne(item.isRequestDateChange)) {
                    items.add(
                        item.toApprovalLeaveDateChangeRequest()
                    )
                }
                if (isOne(item.IS_ATTACH)) {
                    if (item.REQUEST_LEAVE_ATTACHS.isNotEmpty()) {
                        items.add(
                            ApprovalAttach(
                                approvalData = item
                            )
                        )
                    }
                }
                if (!item.REQUEST_MEMO.isNullOrBlank()) {
                    items.add(
                        ApprovalMemo(
                            approvalData = item
                        )
                    )
                }
            }
        }
        // One assignment per build, replacing the whole previous list.
        _approvalItems.value = items
    }

    /**
     * Sets action visibility and, in some cases, the title and mode switch from approvalMode and
     * the request's progress. PENDING always shows the actions.
     */
    fun updateActionVisibility() {
        when (approvalMode) {
            ApprovalMode.PENDING -> {
                _actionVisible.value = true
            }

            // In COMPLETE mode, actions show only for a FINAL_APRV request that is not promoted,
            // and only when the login user is the first step's approver or has the manager role.
            // That case also hides the mode switch and sets the final-approved title. If neither
            // holds, nothing is set and earlier values stay.
            ApprovalMode.COMPLETE -> {
                approvalLegacy?.let {
                    if (it.APRV_PROGRESS == "FINAL_APRV") {
                        if (isStringOne(approvalLegacy?.isPromoted)) {
                            _actionVisible.value = false
                        } else {
                            val isApprover = approvalLegacy?.let { item ->
                                (item.APRV_INFOS.first().APRV_USER_INFO?.UserId == Account.loginUser.UserId)
                            } ?: false
                            if (isApprover || Account.isManagerRole()) {
                                _modeVisible.value = false
                                _titleLive.value = wrappedContext.getString(R.string.title_final_approved)
                                _actionVisible.value = true
                            }
                        }
                    } else {
                        _actionVisible.value = false
                    }
                } ?: run {
                    _actionVisible.value = false
                }
            }

            // OTHER shows the actions exactly for the manager role.
            ApprovalMode.OTHER -> {
                _actionVisible.value = Account.isManagerRole()
            }

            // In STAFF mode, promoted and final sets the cancel flag and hides actions. A
            // non-promoted final request or a waiting request shows actions with its title. Any
            // other progress, such as CANCEL, hides them.
            ApprovalMode.STAFF -> {
                approvalLegacy?.let {
                    if (isStringOne(it.isPromoted) && it.APRV_PROGRESS == "FINAL_APRV") {
                        _cancelFlagLive.value = true
                        _actionVisible.value = false
                    } else if (it.APRV_PROGRESS == "FINAL_APRV") {
                        _titleLive.value = wrappedContext.getString(R.string.title_final_approved)
                        _actionVisible.value = true
                    } else if (it.APRV_PROGRESS == "WAIT") {
                        _titleLive.value = wrappedContext.getString(R.string.title_wait_approval)
                        _actionVisible.value = true
                    } else {
                        _actionVisible.value = false
                    }
                } ?: run {
                    _actionVisible.value = false
                }
            }
        }
    }

    /**
     * Returns without any event when there is no REQUEST_ID. The window check uses the request's
     * single top-level SCH_DATE, unlike updateBottomButtons, which checks every day in
     * REQUEST_LEAVE_LISTS.
     */
    fun showLeaveDataChangeRequest() {
        launchSafely {
            val requestId = approvalLegacy?.REQUEST_ID ?: return@launchSafely
            mutableFourth.value = Event(true)
            // A missing or unparsable SCH_DATE makes isCancel false. The PRESENT, PAST-with-days
            // and FUTURE rules match updateBottomButtons.
            val isCancel = approvalLegacy?.SCH_DATE?.parseDateTime()?.let { schDate ->
                val currentDate = ServerTimeSync.getNow()
                val cancelAllowed =
                    isStringOne(approvalLegacy?.LEAVE_TYPE?.APRV_CANCEL_ALLOWED_USER_DIRECTLY)
                cancelAllowed && when {
                    schDate.isSameDay(currentDate!!) -> isStringOne(approvalLegacy?.LEAVE_TYPE?.APRV_CANCEL_ALLOWED_PRESENT)
                    schDate.isBefore(currentDate) -> isStringOne(approvalLegacy?.LEAVE_TYPE?.APRV_CANCEL_ALLOWED_PAST) && currentDate.isBefore(
                        schDate.plusDays(
                            approvalLegacy?.LEAVE_TYPE?.APRV_CANCEL_ALLOWED_PAST_DAYS!!
                        ).withTime(23, 59, 59, 59)
                    )

                    schDate.isAfter(currentDate) -> isStringOne(approvalLegacy?.LEAVE_TYPE?.APRV_CANCEL_ALLOWED_FUTURE)
                    else -> false
                }
            } == true
            // The loading flag drops after the local check and rises again only around the server
            // check.
            mutableFourth.value = Event(false)
            // When the cancel policy does not allow it, a null notice is emitted and the server is
            // not asked.
            if (!isCancel) {
                _dateChangeNoticeEvent.value = null
                return@launchSafely
            }
            mutableFourth.value = Event(true)
            // The date-change dialog event is cleared only after this call returns.
            checkExistDateChangeRequest(CheckExistDateChangeRequest.RequestValues(requestId))
            mutableFourth.value = Event(false)
            _dateChangeDialogEvent.clear()
        }
    }

    /**
     * The mode is read before the request so that loadApprovalLeaveInfo, started at the end, sends
     * the right STAFF flag. Non-STAFF modes show the mode switch with the detail title. Both keys
     * are optional, and a load starts only when a request was found.
     */
    override fun restoreState(extra: Bundle?) {
        extra?.getSerializable("EXTRA_KEY_APPROVAL_MODE")?.let {
            approvalMode = it as ApprovalMode
            if (approvalMode != ApprovalMode.STAFF) {
                _modeVisible.value = true
                _titleLive.value = wrappedContext.getString(R.string.title_approval_detail)
            } else {
                _modeVisible.value = false
            }
        }
        extra?.getSerializable("EXTRA_KEY_APPROVAL_DATA")?.let {
            approvalLegacy = it as ApprovalLegacy
        }
        approvalLegacy?.let {
            loadApprovalLeaveInfo(it.REQUEST_ID)
        }
    }

    /**
     * Dispatches on type: a UserLegacy goes to firstEvent. Step info goes to itemEvent except in
     * STAFF mode. An attachment starts a download right away with its name and file. Any other
     * type is ignored.
     */
    override fun onResult(item: Any) {
        when (item) {
            is UserLegacy -> {
                firstEvent.value = item
            }

            is APRV_STEP_INFO -> {
                if (approvalMode != ApprovalMode.STAFF) _itemEvent.value = item
            }

            is AttachFileData -> {
                DownloadUtils.getInstance().download(wrappedContext, item.ATTACH_FILE_NAME, item.ATTACH_FILE)
            }
        }
    }

    /**
     * Does nothing when approvalLegacy is null. Otherwise it sends REQUEST_ID, the request's
     * current APRV_STEP, the status and the message. The loading flag rises before the launch and
     * drops in both callbacks.
     */
    private fun approvalLeave(apprvSts: String, message: String?) {
        approvalLegacy?.let {
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                useCaseHandler.execute(
                    approvalLeave,
                    ApprovalLeave.Request(it.REQUEST_ID, it.APRV_STEP, apprvSts, message),
                    object : UseCase.UseCaseCallback<ApprovalLeave.Response> {
                        override fun onSuccess(result: ApprovalLeave.Response?) {
                            mutableFourth.value = Event(false)
                            // ERROR_DATA in a successful response means closed attendance blocked
                            // the action: its close executions go out instead of a success.
                            val closeExecutions = result?.response?.body?.ERROR_DATA?.CLOSE_EXECUTIONS
                            if (closeExecutions != null) {
                                // The event carries a pair of the close executions and the popup
                                // type: APRV maps to the approve popup, and any other status, such
                                // as REJECT, maps to the reject popup.
                                _approvalResultEvent.value = closeExecutions to
                                    if (apprvSts == "APRV") AttendanceCloseAlertPopupType.APPROVAL_APPROVE
                                    else AttendanceCloseAlertPopupType.APPROVAL_REJECT
                            } else {
                                // On a plain success, the approved or rejected message goes out,
                                // then finishEvent carries the status string itself ("APRV" or
                                // "REJECT").
                                mutableThird.value = Event(
                                    wrappedContext.getString(
                                        if (apprvSts == "APRV") R.string.approval_approved else R.string.approval_rejected
                                    )
                                )
                                _finishEvent.value = apprvSts
                            }
                        }

                        // The error message from the use case is shown as it is.
                        override fun onError(message: String) {
                            mutableFourth.value = Event(false)
                            mutableThird.value = Event(message)
                        }
                    }
                )
            }
        }
    }

    /**
     * 휴가 취소 요청
     */
    fun cancelLeave() {
        // Same cancel, with no reason sent.
        cancelLeave(null)
    }

    /**
     * 휴가 취소 요청
     */
    fun cancelLeave(reason: String?) {
        // Does nothing when approvalLegacy is null. The loading flag rises before the launch. It
        // is cleared, and the result event sent, only after invoke returns. The result carries the
        // ApprovalLegacy that was cancelled.
        approvalLegacy?.let {
            mutableFourth.value = Event(true)
            launchSafely {
                // The applicant cancels their own leave in STAFF mode; any other mode is the
                // leader's cancel (the REQUEST_LEAVE_CANCEL_TYPE values of the history filter).
                cancelLeave.invoke(
                    CancelLeave.RequestValues(
                        it.REQUEST_ID,
                        if (approvalMode == ApprovalMode.STAFF) "APPLICANT" else "LEADER",
                        reason
                    )
                )
                mutableFourth.value = Event(false)
                _cancelResultEvent.value = it
            }
        }
    }

    /**
     * Approve and reject share approvalLeave; only reject carries text, as the message.
     */
    fun approve() = approvalLeave("APRV", null)
    fun reject(message: String) = approvalLeave("REJECT", message)

    // The names ApprovalLeaveDialogFragment uses, on the events and calls above
    /** The approve confirmation was accepted. */
    fun confirm() = approve()

    /** The reject reason was entered. */
    fun submitReason(reason: String) = reject(reason)

    /** The cancel reason was entered. */
    fun submitCancelReason(reason: String) = cancelLeave(reason)

    /** The date change may not be requested under the cancel policy (null). */
    val denyRequestEvent: LiveData<String?> get() = dateChangeNoticeLive

    /** The date change request passed the server check: the date change screen opens. */
    val dateChangeRequestEvent: LiveData<Unit> get() = dateChangeDialogLive

    /** Approved or rejected: the dialog closes and reports the change. */
    val denyEvent: LiveData<Any> get() = finishLive

    /** The leave was cancelled: the dialog reports the change when it closes. */
    val refreshResult: LiveData<Any> get() = cancelResultLive

    /** Closed attendance blocked the action: its close executions and the popup type. */
    val datesEvent: LiveData<Any> get() = approvalResultLive

    /** A promoted request still waits for approval: the applicant may cancel its date change. */
    val dateChangeEvent: LiveData<Unit> get() = cancelRequestLive

    /** A cancel is possible (message shown with it): the cancel reason is asked for. */
    val cancelEvent: LiveData<String> get() = completeMessageLive

    /** The request waits for approval: the message is shown, and the applicant may withdraw it. */
    val showDenyInfo: LiveData<String> get() = waitMessageLive

    /** Withdraws the request the screen shows (as the applicant in STAFF mode), with no reason. */
    fun cancelDateChangeRequest() = cancelLeave()

    /**
     * Nullable, so the confirmation can open with no message when requestApprove is called without
     * one.
     */
    private val _approveConfirmEvent = SingleLiveEvent<String?>()

    /** Approve was asked for: the confirmation opens, with a message when one is given. */
    val shareData: LiveData<String?> = _approveConfirmEvent

    /**
     * Unit payload: only the emission matters.
     */
    private val _reasonInputEvent = SingleLiveEvent<Unit>()

    /** Reject was asked for: the reject reason input opens. */
    val reasonInputEvent: LiveData<Unit> = _reasonInputEvent

    private val _leaveInfoEvent = SingleLiveEvent<Unit>()

    /** The leave information was asked for: the info dialog opens. */
    val leaveInfoEvent: LiveData<Unit> = _leaveInfoEvent

    /** The approve action: asks for confirmation before confirm() approves. */
    fun requestApprove(message: String? = null) {
        // Opening the confirmation sends nothing to the server; that happens only through
        // confirm().
        _approveConfirmEvent.value = message
    }

    /** The reject action: asks for the reason that submitReason() sends. */
    fun requestReject() {
        // The reason comes back through submitReason(), which runs reject().
        _reasonInputEvent.value = Unit
    }

    /** Shows the leave information. */
    fun requestLeaveInfo() {
        // Only emits the event; no data is loaded here.
        _leaveInfoEvent.value = Unit
    }
}
