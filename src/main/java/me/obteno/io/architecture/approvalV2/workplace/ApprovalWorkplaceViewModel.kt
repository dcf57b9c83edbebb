/*
 * Backs an approval screen for one workplace modify request, identified by an id read from saved
 * state. On construction it fetches the request, publishes its summary as a StateFlow and brackets
 * the fetch with loading events on a SharedFlow. The check functions map the fetched entity into
 * address, location and picture UI states, and fall back to empty states until it arrives.
 * Approving or rejecting sends the same id with a result code, then emits hide-loading, toast and
 * finish events in that order.
 */
package me.obteno.io.architecture.approvalV2.workplace

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import checkaddress.CheckAddressMapper
import app.checklocation.CheckLocationMapper
import app.checkpicture2.toUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import workplace.modify.WorkplaceModifyRequestEntity
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.ext.me.obteno.io.shared.requset.RequestResultCode
import me.obteno.domain.usecase.request.ApproveWorkplaceModifyRequest
import me.obteno.domain.usecase.request.GetWorkplaceModifyRequest
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState
import me.obteno.io.architecture.approvalV2.workplace.summary.model.ApprovalSummaryUiState
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import app.resources2.StringIds
import approval.summary.toApprovalSummaryUiState
import me.obteno.io.cps.R

@HiltViewModel
class ApprovalWorkplaceViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    private val fetchRequest: GetWorkplaceModifyRequest,
    private val approveRequest: ApproveWorkplaceModifyRequest,
) : KotlinBaseViewModel(context) {

    /**
     * Construction throws IllegalArgumentException when "EXTRA_KEY_ID" is absent, so the screen
     * must be opened with it; the fetch, approve and reject all reuse this key.
     */
    private val requestKey = savedStateHandle.get<String>("EXTRA_KEY_ID")
        ?: throw IllegalArgumentException("requestKey is null")

    /**
     * With default arguments this flow has no replay and no buffer, so an event emitted while
     * nothing is collecting is dropped.
     */
    internal val events = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()

    /**
     * Observers see an empty summary until the init fetch assigns the mapped one.
     */
    private val summaryState = MutableStateFlow(ApprovalSummaryUiState.createEmpty())
    val summary: StateFlow<ApprovalSummaryUiState> = summaryState.asStateFlow()

    /**
     * Null until the init load completes; the check functions below fall back to their empty
     * states until then.
     */
    private var workplace: WorkplaceModifyRequestEntity? = null

    init {
        // Load the modify request and publish its summary
        launchSafely {
            events.emit(UiEvent.ShowLoading)
            workplace = fetchRequest.invoke(GetWorkplaceModifyRequest.RequestValues(requestKey))
            // A null result from the fetch leaves the summary empty rather than failing.
            summaryState.value = workplace?.toApprovalSummaryUiState() ?: ApprovalSummaryUiState.createEmpty()
            events.emit(UiEvent.HideLoading)
        }
    }

    fun checkAddress(): CheckAddressUiState = workplace?.let { CheckAddressMapper.toUiState(it) } ?: CheckAddressUiState.empty()

    fun checkLocation(): CheckLocationUiState = workplace?.let { CheckLocationMapper.toUiState(it) } ?: CheckLocationUiState.empty()

    /**
     * The flag argument is evaluated only when workplace is non-null, and it runs the entity
     * through CheckLocationMapper again to get it.
     */
    fun checkPicture(): CheckPictureUiState = workplace?.toUiState(checkLocation().isFirstStep()) ?: CheckPictureUiState.empty()

    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(this)

    class ExceptionHandler(private val model: ApprovalWorkplaceViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            // The handler does no work inline; it launches another coroutine on the model that
            // runs ApprovalWorkplaceViewModelCehClosure1x1 with the throwable and the model.
            model.launchSafely(block = ApprovalWorkplaceViewModelCehClosure1x1(e, model))
        }
    }

    /**
     * Nothing comes back from the bundle, because the key is read from SavedStateHandle and init
     * fetches the data again.
     */
    override fun restoreState(bundle: Bundle?) {}

    // True when the requested address or its detail differs from the current workplace address
    fun hasChanges(): Boolean = workplace?.workplaceInfo?.workplaceAddr != workplace?.requestInfo?.address || workplace?.workplaceInfo?.workplaceAddrDetail ?: "" != workplace?.requestInfo?.addressDetail ?: ""

    /**
     * Changed data goes from the summary to the address check, unchanged data straight to the
     * location check: the step reached from the summary is the one that slides in.
     */
    fun shouldAnimateAddressStep(): Boolean = hasChanges()

    /**
     * No memo is passed, so rejectMemo stays null for approvals.
     */
    fun approve() = callApproveOrRejectUseCase(RequestResultCode.APPROVAL)

    fun reject(memo: String) = callApproveOrRejectUseCase(RequestResultCode.REJECT, memo)

    /**
     * The events follow a fixed order: show loading, send the result, hide loading, toast, finish.
     * If invoke throws, none of the events after it are emitted from this block.
     */
    private fun callApproveOrRejectUseCase(resultCode: RequestResultCode, rejectMemo: String? = null) {
        launchSafely {
            events.emit(UiEvent.ShowLoading)
            approveRequest.invoke(ApproveWorkplaceModifyRequest.RequestValues(requestKey, resultCode, rejectMemo))
            events.emit(UiEvent.HideLoading)
            when (resultCode) {
                // The toast carries a string resource id chosen by the result code, for example
                // rejectionCompletedMessage for reject().
                RequestResultCode.APPROVAL -> events.emit(UiEvent.ShowToast(R.string.approvalCompletedMessage))
                RequestResultCode.REJECT -> events.emit(UiEvent.ShowToast(R.string.rejectionCompletedMessage))
            }

            // This is emitted after the toast, so collectors receive the message before the finish
            // signal.
            events.emit(UiEvent.ActionFinished)
        }
    }

    /**
     * The UI collects these events from eventFlow. ShowToast holds a string resource id, not text.
     */
    sealed class UiEvent {
        object ShowLoading : UiEvent()
        object HideLoading : UiEvent()
        data class ShowToast(val msg: Int) : UiEvent()
        object ActionFinished : UiEvent()
    }
}
