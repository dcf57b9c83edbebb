/*
 * Holds the detail screen state for one delegation request, identified by the delegationId given
 * to the assisted factory. Creation starts a load that sets the state to Success with the fetched
 * request. Each public action sends a process call with its status, shows a matching toast, sets
 * isDone and loads the request again, so the state shows the new result. Progress is shown before
 * each call and dismissed after it through uiEventFlow, and the error handler also dismisses it.
 */
package me.obteno.io.feature.approval.delegate

import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import approval.delegate.state.ApprovalDelegateState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.domain.usecase.approval.GetApprovalDelegateRequest
import me.obteno.domain.usecase.approval.ProcessApprovalDelegateRequest
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel(assistedFactory = ApprovalDelegateDetailViewModel.ApprovalDelegateDetailViewModelFactory::class)
class ApprovalDelegateDetailViewModel @AssistedInject constructor(
    @Assisted val delegationId: String,
    private val getApprovalDelegateRequest: GetApprovalDelegateRequest,
    private val processApprovalDelegateRequest: ProcessApprovalDelegateRequest,
) : BaseViewModel() {

    // Logs the failure and clears the loading indicator.
    private class CoroutineErrorHandler(
        private val model: ApprovalDelegateDetailViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * handleException is not a suspend function, so the emit runs in a new coroutine on
         * viewModelScope.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShopLogger.e(exception.toString())
            model.viewModelScope.launch { model.uiEventFlow.emit(UiEvent.DismissProgress) }
        }

    }

    override val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(this)

    /**
     * Starts as Loading and changes only after a successful load, so a failed first load leaves it
     * at Loading.
     */
    private val mutableState = MutableStateFlow<ApprovalDelegateState>(ApprovalDelegateState.Loading)

    val state: StateFlow<ApprovalDelegateState> = mutableState.asStateFlow()

    /**
     * Set to true once an action has gone through, and never set back to false within this class.
     */
    var isDone = false

    init {
        loadRequest()
    }

    /**
     * If the fetch throws, the steps after it are skipped: state keeps its old value and the
     * dismiss on the last line does not run.
     */
    private fun loadRequest() {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            val request = getApprovalDelegateRequest(
                GetApprovalDelegateRequest.RequestValues(delegationId = delegationId)
            )
            mutableState.update { ApprovalDelegateState.Success(request) }
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    /**
     * The enum name, for example APPROVE, is sent as processType. memo is null unless the caller
     * passes a message, and only reject and cancelByLeader do.
     */
    private fun process(status: ApprovalConst.ProcessStatus, message: String? = null) {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            processApprovalDelegateRequest(
                ProcessApprovalDelegateRequest.RequestValues(
                    delegationId = delegationId,
                    processType = status.name,
                    memo = message,
                )
            )
            // This when is an expression without else, so it must name every ProcessStatus; a new
            // constant will not compile until it gets a message here.
            val statusRes = when (status) {
                ApprovalConst.ProcessStatus.APPROVE -> R.string.delegateApproved
                ApprovalConst.ProcessStatus.REJECT -> R.string.delegateRejected
                ApprovalConst.ProcessStatus.CANCEL_BY_LEADER -> R.string.delegateCanceledByLeader
                ApprovalConst.ProcessStatus.CANCEL_BY_USER -> R.string.delegateCanceledByUser
            }
            uiEventFlow.emit(UiEvent.Factory.resToast(statusRes))
            // Runs only after the process call returns without throwing. The reload that follows
            // brings the changed request into state.
            isDone = true
            loadRequest()
        }
    }

    fun approve() {
        process(ApprovalConst.ProcessStatus.APPROVE)
    }

    fun cancelByLeader(message: String) {
        process(ApprovalConst.ProcessStatus.CANCEL_BY_LEADER, message)
    }

    fun cancelByUser() {
        process(ApprovalConst.ProcessStatus.CANCEL_BY_USER)
    }

    fun reject(message: String) {
        process(ApprovalConst.ProcessStatus.REJECT, message)
    }

    @AssistedFactory
    interface ApprovalDelegateDetailViewModelFactory {
        fun create(delegationId: String): ApprovalDelegateDetailViewModel
    }

}
