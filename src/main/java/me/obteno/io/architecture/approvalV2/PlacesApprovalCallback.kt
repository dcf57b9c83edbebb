/*
 * Applies a place approve or reject result to ApprovalV2ViewModel, keyed by action "1" or "2".
 * handleResult reads no ERROR_DATA: any non-null result posts the matching message, fires
 * checkedCountState and resets paged state. onError only posts a failure message and clears
 * titleText, leaving paged state as it was.
 */
package me.obteno.io.architecture.approvalV2

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalPlaces
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R

class PlacesApprovalCallback(
    private val model: ApprovalV2ViewModel,
    private val action: String
) : UseCase.UseCaseCallback<Any?> {

    fun handleResult(value: ApprovalPlaces.PlacesResult?) {
        model.titleText.value = Event(false)

        // A null result leaves everything except titleText untouched.
        if (value != null) {
            when (action) {
                "1" -> {
                    model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_approved))
                }
                "2" -> {
                    model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_rejected))
                }
            }
            model.checkedCountState.call()

            model.resetPagedState()
        }
    }

    override fun onSuccess(result: Any?) {
        handleResult(result as ApprovalPlaces.PlacesResult?)
    }

    override fun onError(message: String) {
        // The exact text "55006" yields the self-approval string; any other text fills
        // approval_failed_with_code.
        if (message == "55006") {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.self_approval_not_allowed))
        } else {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_failed_with_code, message))
        }

        model.titleText.value = Event(false)
    }
}
