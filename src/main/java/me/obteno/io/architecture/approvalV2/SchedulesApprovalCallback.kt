/*
 * Applies a schedule approve or reject outcome to ApprovalV2ViewModel, keyed by action "1" or "2".
 * handleResult either opens the close alert popup from ERROR_DATA or, for any other non-null
 * result, posts a message, fires checkedCountState and resets paged state. onError only reports
 * the failure.
 */
package me.obteno.io.architecture.approvalV2

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.ApprovalSchedules
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.cps.R

class SchedulesApprovalCallback(
    private val model: ApprovalV2ViewModel,
    private val action: String
) : UseCase.UseCaseCallback<Any?> {

    fun handleResult(value: ApprovalSchedules.SchedulesResult?) {
        model.titleText.value = Event(false)

        val error = value?.result?.body?.ERROR_DATA
        // ERROR_DATA takes priority: when it is present, the popup is shown and the success
        // message, checkedCountState and paged reset are all skipped. Action "1" picks the approve
        // popup and any other action picks the reject one.
        if (error != null) {
            // Error data carries the close executions shown in the close alert popup
            model.titleTextLiveData.value =
                error.CLOSE_EXECUTIONS to
                    if (action == "1")
                        AttendanceCloseAlertPopupType.APPROVAL_APPROVE
                    else
                        AttendanceCloseAlertPopupType.APPROVAL_REJECT
        } else if (value != null) {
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
        handleResult(result as ApprovalSchedules.SchedulesResult?)
    }

    override fun onError(message: String) {
        // A code of exactly "55006" shows the self-approval message; any other code is formatted
        // into approval_failed_with_code.
        if (message == "55006") {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.self_approval_not_allowed))
        } else {
            model.messageLiveData.value = Event(model.wrappedContext.getString(R.string.approval_failed_with_code, message))
        }

        // Unlike success, failure changes neither paged state nor the checked count, only the
        // message and titleText.
        model.titleText.value = Event(false)
    }
}
