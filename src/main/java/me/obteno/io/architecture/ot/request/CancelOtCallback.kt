/*
 * Handles the result of the overtime-cancel use case for the view model. Both paths first post
 * Event(false) to mutableFourth. A response carrying ERROR_DATA may raise a close-alert popup and
 * stops there. A clean response posts a warning event and reloads the info for the request date. A
 * failure posts a localized cancel-failed message.
 */
package me.obteno.io.architecture.ot.request

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import app.resources2.StringIds
import me.obteno.io.cps.R

class CancelOtCallback(
    private val model: OTRequestViewModel,
) : UseCase.UseCaseCallback<CancelOT.Response> {

    override fun onSuccess(result: CancelOT.Response?) {
        model.mutableFourth.value = Event(false)

        // Error data present: only the close-execution popup is shown, no reload.
        if (result?.getResponse()?.body?.ERROR_DATA != null) {
            val closeExecutions = result.getResponse()?.body?.ERROR_DATA?.CLOSE_EXECUTIONS
            // If ERROR_DATA exists but CLOSE_EXECUTIONS is null, nothing further is shown.
            if (closeExecutions != null) {
                model.popupEvent.value =
                    closeExecutions to AttendanceCloseAlertPopupType.OVERTIME_REQUEST_CANCEL
            }
            return
        }
        model.warningMessage.value = Event(Unit)
        model.loadInfo(model.getRequestDate())
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.errorMessage.value = Event(
            model.wrappedContext.getString(R.string.cancelOtFailed),
        )
    }
}
