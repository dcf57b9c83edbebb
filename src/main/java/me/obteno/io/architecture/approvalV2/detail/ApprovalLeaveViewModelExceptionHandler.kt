package me.obteno.io.architecture.approvalV2.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R
import unnamed.ShopLogger

/**
 * Exception handler of the leave approval view model's coroutines: the progress indicator is
 * cleared and the generic request failure is shown.
 */
class ApprovalLeaveViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: ApprovalLeaveViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShopLogger.instance.logDebugMessage("exception :: $exception")
        model.mutableFourth.value = Event(false)
        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.approval_request_failed))
    }
}
