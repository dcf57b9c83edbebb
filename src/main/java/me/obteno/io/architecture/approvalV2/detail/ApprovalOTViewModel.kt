/*
 * Backs the overtime request detail screen. restoreState reads the approval mode and the request
 * record from a saved Bundle, then fetches the request details through a use case. buildItems
 * turns an ApprovalLegacy into the list of display items, and updateApproveEnabled decides whether
 * the action button is active; approvalMode drives both. approve, reject and cancelOverTime send a
 * decision for the held approvalLegacy and report back through LiveData and one-shot events. Each
 * of those sets the inherited mutableFourth to true before its call and back to false when it
 * ends, and a successful cancel reloads the details.
 */
package me.obteno.io.architecture.approvalV2.detail

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.approval.ApprovalMemo
import app.approval.ApprovalOTRequest
import app.approval.ApprovalStatus2
import app.approval.ApprovalStatusProgress
import app.approval.ApprovalSummary
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalOT
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetOTApprovalInfo
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.cps.R

@HiltViewModel
class ApprovalOTViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Set by restoreState from the Bundle. approvalOverTime and cancelOverTime do nothing while it
     * is null, and its REQUEST_ID keys every use case request.
     */
    var approvalLegacy: ApprovalLegacy? = null
    /**
     * All three use cases are built once per ViewModel from the application context and run
     * through the inherited useCaseHandler.
     */
    private val getApprovalInfoUseCase: GetOTApprovalInfo = UseCaseProvider.createGetOTApprovalInfo(context)
    private val approvalOTUseCase: ApprovalOT = UseCaseProvider.createApprovalOT(context)
    private val cancelOTUseCase: CancelOT = UseCaseProvider.createCancelOT(context)

    private val approveEnabled = MutableLiveData<Boolean>()
    val approveEnabledState: LiveData<Boolean> = approveEnabled
    private val _loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loading
    private val title = MutableLiveData<String>()
    val titleState: LiveData<String> = title
    /**
     * Starts as an empty list, so observers get a list before any details arrive. buildItems later
     * replaces the whole list instead of appending to it.
     */
    private val items = MutableLiveData<List<Any>>().apply { value = ArrayList() }
    val itemsState: LiveData<List<Any>> = items
    private val stepSelectEvent = SingleLiveEvent<APRV_STEP_INFO>()
    val stepSelectEventState: LiveData<APRV_STEP_INFO> = stepSelectEvent
    private val cancelEvent = SingleLiveEvent<Unit>()
    val cancelEventState: LiveData<Unit> = cancelEvent
    private val finishEvent = SingleLiveEvent<Unit>()
    val finishEventState: LiveData<Unit> = finishEvent
    private val withdrawEvent = SingleLiveEvent<Unit>()
    val withdrawEventState: LiveData<Unit> = withdrawEvent
    private val rejectEvent = SingleLiveEvent<Unit>()
    val rejectEventState: LiveData<Unit> = rejectEvent
    private val messageEvent = SingleLiveEvent<Unit>()
    val messageState: LiveData<Unit> = messageEvent
    private val cancelDoneEvent = SingleLiveEvent<Unit>()
    val cancelDoneEventState: LiveData<Unit> = cancelDoneEvent

    // Blocked close executions together with the popup type to show for them
    private val closeAlertEvent = SingleLiveEvent<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>>()
    val closeAlertEventState: LiveData<Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>> = closeAlertEvent
    /**
     * Stays COMPLETE when the Bundle has no mode. In that case updateApproveEnabled disables the
     * button, and the details request is sent with the staff flag false.
     */
    private var approvalMode: ApprovalMode = ApprovalMode.COMPLETE

    /**
     * Each call rebuilds the item list from scratch, so calling it again with new data leaves no
     * rows behind from an earlier request.
     */
    internal fun buildItems(item: ApprovalLegacy) {
        val item2: MutableList<Any> = ArrayList<Any>()
        when (this.approvalMode) {
            ApprovalMode.STAFF -> {
                // Picks the info whose step equals the request's current step. For example, with
                // APRV_STEP 2 and infos for steps 1, 2 and 3, it picks step 2. If no step matches,
                // the status row gets null.
                val info = item.APRV_INFOS.firstOrNull { it.APRV_STEP == item.APRV_STEP }
                item2.add(ApprovalStatus2(item, approvalMode, info))
                item2.add(ApprovalSummary(2, item, false))
                item2.add(ApprovalOTRequest(item))
            }
            else -> {
                // A cancelled request shows its status with no step info, whatever APRV_INFOS
                // holds.
                if (item.APRV_PROGRESS == "CANCEL") {
                    item2.add(ApprovalStatus2(item, approvalMode))
                } else if (item.APRV_INFOS.size == 1) {
                    item2.add(ApprovalStatus2(item, approvalMode, item.APRV_INFOS.get(0)))
                } else {
                    item2.add(ApprovalStatusProgress(item))
                }
                item2.add(ApprovalSummary(2, item, true))
                item2.add(ApprovalOTRequest(item))
                // The memo row is added only when a reason is present, so an empty or null
                // REQUEST_REASON adds no fourth row.
                if (!item.REQUEST_REASON.isNullOrEmpty()) {
                    item2.add(ApprovalMemo(item, wrappedContext.getString(R.string.request_reason_title)))
                }
            }
        }
        // Assigning value directly means buildItems must run on the main thread, as LiveData
        // requires.
        items.value = item2
    }

    internal fun updateApproveEnabled() {
        when (this.approvalMode) {
            // A staff member can act only while their request is in progress "FINAL_APRV" or
            // "WAIT". A null approvalLegacy gives false.
            ApprovalMode.STAFF -> approveEnabled.value = approvalLegacy?.APRV_PROGRESS == "FINAL_APRV" ||
                    approvalLegacy?.APRV_PROGRESS == "WAIT"
            ApprovalMode.PENDING -> approveEnabled.value = true
            // In OTHER mode the button follows the account's manager role rather than the request
            // itself.
            ApprovalMode.OTHER -> approveEnabled.value = Account.isManagerRole()
            ApprovalMode.COMPLETE -> approveEnabled.value = false
        }
    }

    private fun loadApprovalOTInfo(requestId: String) {
        viewModelScope.launch {
            // Signals loading on the inherited mutableFirst before the request is queued. The
            // shown code never resets it, so LoadApprovalOTInfoCallback is handed this ViewModel
            // to report the outcome.
            mutableFirst.value = Event(NetworkState.loading())
            useCaseHandler.execute(
                getApprovalInfoUseCase,
                GetOTApprovalInfo.Request(requestId, this@ApprovalOTViewModel.approvalMode == ApprovalMode.STAFF),
                LoadApprovalOTInfoCallback(this@ApprovalOTViewModel)
            )
        }
    }

    fun onCancelClick() {
        cancelEvent.clear()
    }

    /** The reject button asks for a reason first; reject(message) sends it. */
    fun onRejectClick() {
        rejectEvent.clear()
    }

    fun onFinishClick() {
        // In STAFF mode the finish button means withdrawing one's own request, so only
        // withdrawEvent is touched and finishEvent is skipped.
        if (approvalMode == ApprovalMode.STAFF) {
            withdrawEvent.clear()
            return
        }
        finishEvent.clear()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The mode must be read before the load at the end of this method, because the
            // request's staff flag depends on it.
            val mode = savedInstanceState.getSerializable("EXTRA_KEY_APPROVAL_MODE")
            if (mode != null) {
                approvalMode = mode as ApprovalMode
                // Non-staff modes start with loading true and the approval title. STAFF starts
                // with loading false and the request title. With no saved mode, neither value is
                // set.
                if (approvalMode != ApprovalMode.STAFF) {
                    _loading.value = true
                    title.value = wrappedContext.getString(R.string.approval_detail_title)
                } else {
                    _loading.value = false
                    title.value = wrappedContext.getString(R.string.request_detail_title)
                }
            }
        }
        if (savedInstanceState != null) {
            val data = savedInstanceState.getSerializable("EXTRA_KEY_APPROVAL_DATA")
            if (data != null) {
                approvalLegacy = data as ApprovalLegacy
            }
        }
        // Details load only when a request record was restored. The load runs whether or not a
        // mode was found.
        approvalLegacy?.let { loadApprovalOTInfo(it.REQUEST_ID) }
    }

    override fun onResult(item: Any) {
        // A selected user is forwarded on the inherited firstEvent. A step selection is forwarded
        // only outside STAFF mode. Any other type is ignored.
        if (item is UserLegacy) {
            firstEvent.value = item
        } else if (item is APRV_STEP_INFO && this.approvalMode != ApprovalMode.STAFF) {
            stepSelectEvent.value = item
        }
    }

    fun approvalOverTime(process: String?, message: String?) {
        val approvalData: ApprovalLegacy? = approvalLegacy
        if (approvalData != null) {
            // Marks the inherited mutableFourth true before the call. Both callbacks set it back
            // to false.
            mutableFourth.value = Event<Boolean>(true)
            viewModelScope.launch {
                useCaseHandler.execute(
                    approvalOTUseCase,
                    ApprovalOT.Request(
                        approvalData.REQUEST_ID,
                        approvalData.APRV_STEP,
                        process,
                        message
                    ),
                    object : UseCase.UseCaseCallback<ApprovalOT.Response> {
                        override fun onSuccess(result: ApprovalOT.Response?) {
                            mutableFourth.value = Event<Boolean>(false)
                            // ERROR_DATA means the server blocked the action because of close
                            // executions. The screen then gets the close alert instead of a
                            // success message.
                            if (result?.response?.body?.ERROR_DATA != null) {
                                result.response?.body?.ERROR_DATA?.let { errorData ->
                                    val popupType = if (process == "APRV") {
                                        AttendanceCloseAlertPopupType.APPROVAL_APPROVE
                                    } else {
                                        AttendanceCloseAlertPopupType.APPROVAL_REJECT
                                    }
                                    closeAlertEvent.value = errorData.CLOSE_EXECUTIONS to popupType
                                }
                            } else {
                                // Only "APRV" and "REJECT" post a text message on mutableThird.
                                // Other process values post none, but messageEvent is still
                                // cleared below.
                                if (process == "APRV") {
                                    mutableThird.value = Event(wrappedContext.getString(R.string.approval_approved_message))
                                } else if (process == "REJECT") {
                                    mutableThird.value = (Event<String>(wrappedContext.getString(R.string.approval_rejected_message)))
                                }
                                messageEvent.clear()
                            }
                        }

                        override fun onError(message: String) {
                            val context = wrappedContext
                            var stringRes: Int
                            // The error code "55006" gets its own message. Every other code falls
                            // back to the common error text.
                            if (message == "55006") {
                                stringRes = R.string.error_code_55006_message
                            } else {
                                stringRes = R.string.common_error_message
                            }

                            mutableThird.value = (Event<String>(context.getString(stringRes)))
                            mutableFourth.value = (Event<Boolean>(false))
                        }
                    })
            }
        }
    }

    fun cancelOverTime() {
        val approvalData: ApprovalLegacy? = approvalLegacy
        if (approvalData != null) {
            mutableFourth.value = (Event<Boolean>(true))
            viewModelScope.launch {useCaseHandler.execute(cancelOTUseCase,
                CancelOT.Request(approvalData.REQUEST_ID
                ), object : UseCase.UseCaseCallback<CancelOT.Response> {
                    override fun onSuccess(result: CancelOT.Response?) {
                        mutableFourth.value = (Event<Boolean>(false))
                        if (result?.response?.body?.ERROR_DATA != null) {
                            // Unlike approvalOverTime, this alert fires only when CLOSE_EXECUTIONS
                            // is non-null. An ERROR_DATA without it shows nothing.
                            result.response?.body?.ERROR_DATA?.CLOSE_EXECUTIONS?.let { closeExecutions ->
                                closeAlertEvent.value =
                                    closeExecutions to AttendanceCloseAlertPopupType.OVERTIME_REQUEST_CANCEL
                            }
                        } else {
                            mutableThird.value = Event<String>(
                                wrappedContext.getString(R.string.overtime_cancelled_message)
                            )
                            cancelDoneEvent.clear()
                            // Reloads the same request so the screen shows its state after the
                            // cancel. Because the load callback is outside this file, the
                            // refreshed items depend on it.
                            loadApprovalOTInfo(approvalData.REQUEST_ID)
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.value = Event<Boolean>(false)
                        mutableThird.value =  Event<String>(wrappedContext.getString(R.string.common_error_message));
                    }
                })
            }
        }
    }

    fun approve() {
        // Approval sends no message, so the server receives a null reason. reject below passes the
        // reason the user entered.
        approvalOverTime("APRV", null as String?)
    }

    fun reject(message: String) {
        approvalOverTime("REJECT", message)
    }
}
