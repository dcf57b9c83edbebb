/*
 * Loads one leave reminder's detail and lets the approver approve, reject, send an encouragement,
 * submit manually or pre-check approval, with each outcome sent to the screen as a one-shot
 * ApprovalUiEvent. loadLeaveReminderDetail has to succeed first, because the other actions read
 * the plan id or reminder id from the stored detail and do nothing while it is null. Each action
 * launches a coroutine that emits Progress(true) and awaits one use case returning ApiResult. It
 * then maps success, or the error code, to Toast, ProcessDone, ProcessFailed or a popup event, and
 * ends by invoking an action-specific closure object with this view model. Approval-line data is
 * kept apart in LiveData that the screen sets.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.image.ImageUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leave.ApprovalLeaveReminder
import me.obteno.domain.usecase.leave.GetLeaveReminderDetail
import me.obteno.domain.usecase.leave.RequestLeaveReminderEncourage
import me.obteno.domain.usecase.leave.RequestSubmitManualLeaveReminder
import me.obteno.domain.usecase.leave.ValidReminderApproval
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.leave.LeaveReminderApprovalError
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.result.ApiResult
import resources.R

@HiltViewModel
class ApprovalLeaveReminderViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getLeaveReminderDetail: GetLeaveReminderDetail,
    private val approvalLeaveReminder: ApprovalLeaveReminder,
    private val requestLeaveReminderEncourage: RequestLeaveReminderEncourage,
    private val validReminderApproval: ValidReminderApproval,
    private val requestSubmitManualLeaveReminder: RequestSubmitManualLeaveReminder
) : KotlinBaseViewModel(context) {
    // 요청 처리 결과 종류
    // UI이벤트 클래스
    sealed class ApprovalUiEvent {
        /**
         * 각 요청마다 통신시작을 알리기 위해 필요
         */
        data class Progress(val visible: Boolean): ApprovalUiEvent()
        /**
         * The message can be an empty string, because every caller falls back to "" when the error
         * body has no errorMessage.
         */
        data class Toast(val message: String): ApprovalUiEvent()
        /**
         * 요청 결과를 전달하기 위해 필요
         */
        data object ProcessDone: ApprovalUiEvent()
        /**
         * Only the error branch of processApproval emits this; errors from encourage and manual
         * submit send just a Toast.
         */
        data object ProcessFailed: ApprovalUiEvent()
        /**
         * 요청 검증하며 띄우는 popup을 위해 필요
         */
        data object ShowApprovalConfirm: ApprovalUiEvent()
        /**
         * Emitted when validation returns REQUEST_LEAVE_STATUS_CHANGED; the numbered Case events
         * below cover the other known validation codes.
         */
        data object ShowApprovalFail: ApprovalUiEvent()
        // EXISTS_PENDING_APPROVAL_BEFORE_SUBMIT_START_DATE
        data class ShowApprovalFailedCase01(val error: LeaveReminderApprovalError): ApprovalUiEvent()
        // EXISTS_LATE_APPROVAL_AFTER_SUBMIT_START_DATE
        data class ShowApprovalFailedCase02(val error: LeaveReminderApprovalError): ApprovalUiEvent()
        // EXHAUSTED_AFTER_SUBMIT
        data object ShowApprovalFailedCase03: ApprovalUiEvent()

    }
    /**
     * Built with no replay and no extra buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is dropped rather than replayed
     * to a later subscriber.
     */
    internal val eventFlow: MutableSharedFlow<ApprovalUiEvent> = MutableSharedFlow()
    // 상세 조회 결과
    private val leaveReminderDetail: MutableStateFlow<LeaveReminderDetail?> =
        MutableStateFlow(null)
    /**
     * Set only when a loaded detail has a signature, so it is not cleared when a later load
     * returns none.
     */
    private val signatureBitmap:MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    // 결재선 정보
    private val mutableApprovalLive = MutableLiveData<Triple<ApprovalInfo?, ApprovalStep, ApproveProgressType?>>()
    /**
     * Triple order is approval info, step, progress type; only the first and last may be null.
     */
    val approvalLive: LiveData<Triple<ApprovalInfo?, ApprovalStep, ApproveProgressType?>> = mutableApprovalLive

    /**
     * Read-only view of the detail, so only this class can replace it.
     */
    val leaveReminderDetailFlow: StateFlow<LeaveReminderDetail?> get() = leaveReminderDetail
    val signatureBitmapFlow: StateFlow<Bitmap?> get() = signatureBitmap

    val uiEvents: SharedFlow<ApprovalUiEvent> get() = eventFlow


    /**
     * Nothing is restored from the bundle; the screen has to call loadLeaveReminderDetail again to
     * rebuild state.
     */
    override fun restoreState(bundle: Bundle?) {
        // no need for now.
    }

    /**
     * 결재승인/반려 공통함수
     */
    private fun processApproval(
        type: ApproveProcessType,
        message: String?
    ) {
        // 상세 결과가 없는 상태
        val planId = leaveReminderDetail.value?.planInfo?.planId ?: return
        // The planId check runs before launch, so a call made before the detail loads emits
        // nothing, not even Progress.
        viewModelScope.launch {
            eventFlow.emit(ApprovalUiEvent.Progress(true))
            val aprvReq = ApprovalLeaveReminder.Request(
                planId = planId,
                aprvProcess = type,
                comment = message
            )
            // Suspends until the use case returns; every event below is emitted only after the
            // server reply.
            val result = approvalLeaveReminder.invoke(aprvReq)
            when (result) {
                is ApiResult.Success -> {
                    // Picks the toast text by the action taken, so approve and reject share one
                    // request path but show different messages.
                    when (type) {
                        ApproveProcessType.APRV -> {
                            eventFlow.emit(
                                ApprovalUiEvent.Toast(wrappedContext.getString(R.string.approval_approved))
                            )
                        }
                        ApproveProcessType.REJECT -> {
                            eventFlow.emit(
                                ApprovalUiEvent.Toast(wrappedContext.getString(R.string.approval_rejected))
                            )
                        }
                    }
                    // Sent after the toast so the screen receives the message before it is told
                    // the process finished.
                    eventFlow.emit(ApprovalUiEvent.ProcessDone)
                }
                is ApiResult.Error -> {
                    val errorCode = result.errorBody?.errorCode
                    // 본인이 제출한 결재에 대해서 대결 처리될시 에러
                    if(errorCode == "SELF_APPROVAL_NOT_ALLOWED"){
                        eventFlow.emit(
                            ApprovalUiEvent.Toast(wrappedContext.getString(R.string.self_approval_not_allowed))
                        )
                    }
                    else {
                        eventFlow.emit(
                            ApprovalUiEvent.Toast(result.errorBody?.errorMessage ?: "")
                        )
                    }
                    eventFlow.emit(ApprovalUiEvent.ProcessFailed)
                }
            }
            // Runs after both the success and the error branch, in the same coroutine, so it
            // follows the last result event.
            ApprovalLeaveReminderViewModelApprovalClosure1x3(this@ApprovalLeaveReminderViewModel).invoke()
        }
    }

    /**
     * Approve and reject differ only in the process type passed on; the message becomes the
     * request comment and may be null.
     */
    fun approve(message: String?) = processApproval(ApproveProcessType.APRV, message)

    fun reject(message: String?) = processApproval(ApproveProcessType.REJECT, message)

    /**
     * 이익제보상신 승인 상세 조회
     */
    fun loadLeaveReminderDetail(reminderId: String, scope: CoroutineScope) {
        // Launches in the caller's scope, so the load is cancelled with that scope rather than
        // with viewModelScope.
        scope.launch {
            eventFlow.emit(ApprovalUiEvent.Progress(true))
            when (val result = getLeaveReminderDetail.invoke(GetLeaveReminderDetail.DetailRequest(reminderId))) {
                is ApiResult.Success -> {
                    // The detail is stored first, so the other actions can read its ids even when
                    // there is no signature to decode.
                    leaveReminderDetail.emit(result.data)
                    // Runs only when both planInfo and its signature are present; the Base64 text
                    // is decoded into a bitmap.
                    result.data.planInfo?.signature?.let {
                        signatureBitmap.emit(
                            ImageUtils.decodeBase64Bitmap(it)
                        )
                    }
                }
                is ApiResult.Error -> {
                    // The failure text and the server message are joined with a newline, e.g.
                    // "load failed" plus "timeout" gives "load failed\ntimeout"; with no server
                    // message the toast ends in a bare newline.
                    eventFlow.emit(
                        ApprovalUiEvent.Toast(
                            wrappedContext.getString(
                                R.string.leave_reminder_detail_load_failed
                            ) + "\n" + (result.errorBody?.errorMessage ?: "")
                        )
                    )
                }
            }

            ApprovalLeaveReminderViewModelLoadLeaveReminderDetailClosure1x3(this@ApprovalLeaveReminderViewModel).invoke()
        }
    }

    fun setApprovalInfo(
        approvalInfo: ApprovalInfo?,
        approvalStep: ApprovalStep,
        progressType: ApproveProgressType?
    ) {
        // Sets value directly, which LiveData allows only on the main thread, and publishes all
        // three parts at once.
        mutableApprovalLive.value = Triple(approvalInfo, approvalStep, progressType)
    }

    fun setUser(user: User) {
        // Wraps the user in UserLegacy and assigns it to the inherited firstEvent.
        firstEvent.value = UserLegacy(user)
    }

    fun requestEncourage(){
        // The reminderId is read here and sent in the request's planId field.
        val id = leaveReminderDetail.value?.reminderId ?: return
        viewModelScope.launch {
            eventFlow.emit(ApprovalUiEvent.Progress(true))
            val result = requestLeaveReminderEncourage.invoke(RequestLeaveReminderEncourage.Request(
                planId = id
            ))
            when (result) {
                is ApiResult.Success -> {
                    eventFlow.emit(
                        ApprovalUiEvent.Toast(wrappedContext.getString(R.string.leave_reminder_encourage_sent))
                    )
                    // ProcessDone follows only a success; an error leaves the screen with just the
                    // toast.
                    eventFlow.emit(ApprovalUiEvent.ProcessDone)
                }
                is ApiResult.Error -> {
                    eventFlow.emit(
                        ApprovalUiEvent.Toast(result.errorBody?.errorMessage ?: "")
                    )
                }
            }
            ApprovalLeaveReminderViewModelRequestEncourageClosure1x3(this@ApprovalLeaveReminderViewModel).invoke()
        }
    }

    /**
     * 수동상신 요청
     */
    fun requestSubmitManual(){
        // Returns before launching when no detail is loaded; the single id is wrapped in a
        // one-element list because the use case takes a list.
        val id = leaveReminderDetail.value?.reminderId ?: return
        viewModelScope.launch {
            eventFlow.emit(ApprovalUiEvent.Progress(true))
            val result = requestSubmitManualLeaveReminder.invoke(RequestSubmitManualLeaveReminder.SubmitReminderInput(
                reminderIdList = listOf(id)
            ))
            when (result) {
                is ApiResult.Success -> {
                    eventFlow.emit(
                        ApprovalUiEvent.Toast(wrappedContext.getString(R.string.leave_reminder_submit_done))
                    )
                    eventFlow.emit(ApprovalUiEvent.ProcessDone)
                }
                is ApiResult.Error -> {
                    eventFlow.emit(
                        ApprovalUiEvent.Toast(result.errorBody?.errorMessage ?: "")
                    )
                }
            }
            ApprovalLeaveReminderViewModelRequestSubmitManualClosure1x3(this@ApprovalLeaveReminderViewModel).invoke()
        }
    }

    /**
     * Unlike the other actions, the null check runs inside the coroutine, so an empty detail exits
     * the launch before Progress is emitted.
     */
    fun validReminderApproval() {
        viewModelScope.launch {
            // plan id가 없다면 검증을 요청하지 않음.
            val planId = leaveReminderDetail.value?.planInfo?.planId ?: return@launch

            eventFlow.emit(ApprovalUiEvent.Progress(true))
            // 승인 가능여부 검증 요청
            val id = listOf(planId)
            val result = validReminderApproval.invoke(ValidReminderApproval.ReminderApprovalInput(id))

            // Success means approval may go ahead; each error branch emits its own event and
            // yields false.
            val isValid = when (result) {
                is ApiResult.Success -> {
                    true
                }
                is ApiResult.Error -> {
                    val errorCode = result.errorBody?.errorCode
                    when(errorCode){
                        "REQUEST_LEAVE_STATUS_CHANGED" -> {
                            eventFlow.emit(ApprovalUiEvent.ShowApprovalFail)
                        }
                        "EXISTS_PENDING_APPROVAL_BEFORE_SUBMIT_START_DATE" -> {
                            // Parses the error data as LeaveReminderApprovalError and shows the
                            // first entry; first() needs at least one entry, and a null list emits
                            // nothing.
                            result.errorBody?.toErrorDataList(LeaveReminderApprovalError::class.java)?.let {
                                eventFlow.emit(ApprovalUiEvent.ShowApprovalFailedCase01(it.first() as LeaveReminderApprovalError))
                            }
                        }
                        "EXISTS_LATE_APPROVAL_AFTER_SUBMIT_START_DATE" -> {
                            // Same parsing as the case above, sent as the Case02 event for a late
                            // approval after the submit start date.
                            result.errorBody?.toErrorDataList(LeaveReminderApprovalError::class.java)?.let {
                                eventFlow.emit(ApprovalUiEvent.ShowApprovalFailedCase02(it.first() as LeaveReminderApprovalError))
                            }
                        }
                        "EXHAUSTED_AFTER_SUBMIT" -> {
                            eventFlow.emit(ApprovalUiEvent.ShowApprovalFailedCase03)
                        }
                        else -> {
                            // Unknown codes fall back to the server message, which may be empty.
                            eventFlow.emit(ApprovalUiEvent.Toast(result.errorBody?.errorMessage ?: ""))
                        }
                    }
                    false
                }
            }

            // Runs before the confirm popup, so ShowApprovalConfirm is the last event of a
            // successful check.
            ApprovalLeaveReminderViewModelValidReminderApprovalIsValidClosure1x3(this@ApprovalLeaveReminderViewModel).invoke()
            if (isValid) {
                eventFlow.emit(ApprovalUiEvent.ShowApprovalConfirm)
            }
        }
    }
}
