/*
 * Loads one workplace modification request and exposes it as a StateFlow of
 * WorkplaceApprovalHistoryUiState. restoreState reads the request id from the arguments, fetches
 * the request through GetWorkplaceModifyRequest inside launchSafely, maps it with toUiState and
 * publishes it to state, wrapping the work in mutableFourth events. The nested ExceptionHandler
 * clears that event and posts a generic error string to mutableThird.
 */
package me.obteno.io.architecture.approvalV2.history.workplace

import android.content.Context
import android.os.Bundle
import v8.toUiState
import v8.WorkplaceApprovalHistoryUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.request.GetWorkplaceModifyRequest
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class WorkplaceApprovalHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val workplaceModifyRequest: GetWorkplaceModifyRequest,
) : KotlinBaseViewModel(context) {

    /**
     * Collectors see WorkplaceApprovalHistoryUiState.empty() until restoreState succeeds; a failed
     * load leaves this initial value in place.
     */
    private val _state = MutableStateFlow(WorkplaceApprovalHistoryUiState.empty())
    val state: StateFlow<WorkplaceApprovalHistoryUiState> = _state.asStateFlow()

    override fun restoreState(arguments: Bundle?) {
        launchSafely {
            // Emitted before the argument checks, so even a missing id first sends Event(true)
            // before the exception is thrown.
            mutableFourth.value = Event(true)

            if (arguments == null) {
                throw IOCommonException()
            }
            // A null Bundle and a missing or null EXTRA_KEY_ID string both abort with
            // IOCommonException before any request is made.
            val requestId = arguments.getString("EXTRA_KEY_ID")
                ?: throw IOCommonException(reason = "requestId is null")

            val requestValues = GetWorkplaceModifyRequest.RequestValues(requestId = requestId)
            val approvalResponse = workplaceModifyRequest.invoke(requestValues)

            val uiState = approvalResponse.toUiState()

            ShopLogger.instance.logDebugSentry("$uiState")

            _state.value = uiState
            // Reached only on success; if an earlier step throws, this reset is skipped and
            // ExceptionHandler is the only shown code that sends Event(false).
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Each read builds a new ExceptionHandler registered under the standard
     * CoroutineExceptionHandler key.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Installed through exceptionHandler under the standard CoroutineExceptionHandler key;
     * every exception gets the same toast regardless of type.
     */
    class ExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val model: WorkplaceApprovalHistoryViewModel,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            model.mutableFourth.value = Event(false)
            model.mutableThird.value = Event(model.wrappedContext.getString(R.string.error_message))

            ShopLogger.instance.logDebugMessage("exception :: $exception")
            if (exception is IOCommonException) {
            }
        }
    }
}
