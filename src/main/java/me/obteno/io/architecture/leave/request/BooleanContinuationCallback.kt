/*
 * Adapts a CancelOT use-case callback to a suspended coroutine. Any success, even with a null
 * response, resumes it with true, and any error resumes it with false, dropping the message.
 */
package me.obteno.io.architecture.leave.request

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT

class BooleanContinuationCallback(private val continuation: Continuation<Boolean>) :
    UseCase.UseCaseCallback<CancelOT.Response> {
    override fun onSuccess(response: CancelOT.Response?) {
        continuation.resume(true)
    }

    override fun onError(message: String) {
        continuation.resume(false)
    }
}
