/*
 * Applies an overtime approve or reject outcome to ApprovalV2ViewModel, with the action given as
 * "APRV" or "REJECT". A result carrying ERROR_DATA opens the close alert popup with its
 * CLOSE_EXECUTIONS. Any other non-null result posts the approved or rejected message and resets
 * paged state. An error posts a failure message and also resets paged state.
 */
package me.obteno.io.architecture.approvalV2

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalOverTimes
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.cps.R

class OverTimesApprovalCallback(
    private val model: ApprovalV2ViewModel,
    private val action: String
) : UseCase.UseCaseCallback<Any?> {

    /**
     * The popup branch skips resetPagedState, so the list is only reloaded after a clean success.
     */
    fun handleResult(value: ApprovalOverTimes.OverTimesResult?) {
        model.titleText.value = Event(false)

        val error = value?.result?.body?.ERROR_DATA
        if (error != null) {
            // Error data carries the close executions shown in the close alert popup
            model.titleTextLiveData.value =
                error.CLOSE_EXECUTIONS to
                    if (action == "APRV")
                        AttendanceCloseAlertPopupType.APPROVAL_APPROVE
                    else
                        AttendanceCloseAlertPopupType.APPROVAL_REJECT
        } else if (value != null) {
            when (action) {
                "APRV" -> {
                    model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_approved))
                }
                "REJECT" -> {
                    model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_rejected))
                }
            }

            model.resetPagedState()
        }
    }

    override fun onSuccess(result: Any?) {
        // A result of any other type throws ClassCastException here, while null passes through and
        // only clears titleText.
        handleResult(result as ApprovalOverTimes.OverTimesResult?)
    }

    override fun onError(message: String) {
        // The exact text "55006" maps to the self-approval message; every other code is shown
        // through approval_failed_with_code.
        if (message == "55006") {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.self_approval_not_allowed))
        } else {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_failed_with_code, message))
        }

        model.titleText.value = Event(false)
        model.resetPagedState()
    }
}
