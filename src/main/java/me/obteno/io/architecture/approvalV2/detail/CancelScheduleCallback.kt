/*
 * Handles the outcome of a schedule cancellation on the view model. Both paths first set the
 * fourth channel to Event(false). On success, a response carrying error data raises a close-alert
 * popup, and one without error data posts a success message and clears navigation events. On
 * failure, an error message is posted instead.
 */
package me.obteno.io.architecture.approvalV2.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelSchedule
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.schedule.valid.ERROR_DATA
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import app.resources2.StringIds
import me.obteno.io.cps.R

class CancelScheduleCallback(private val viewModel: ApprovalScheduleViewModel) :
    UseCase.UseCaseCallback<CancelSchedule.Response> {
    override fun onSuccess(response: CancelSchedule.Response?) {
        with(viewModel) {
            mutableFourth.value = Event(false)

            val errorData: ERROR_DATA? = response?.response?.body?.ERROR_DATA

            // A response with error data counts as rejected, so no success message is posted. The
            // popup fires only if its closed-executions list is present, so error data without
            // that list shows nothing.
            if (errorData != null) {
                // The error data carries the closed executions shown in the close alert popup
                val validCloseExecutions: List<CLOSE_EXECUTIONS>? = errorData.CLOSE_EXECUTIONS
                if (validCloseExecutions != null) {
                    popupEvent.value = validCloseExecutions to AttendanceCloseAlertPopupType.SCHEDULE_REQUEST_CANCEL
                }
            } else {
                mutableThird.value = Event(wrappedContext.getString(R.string.cancelScheduleSuccess))
                navigateEvent.clear()
            }
        }
    }

    override fun onError(message: String) = with(viewModel) {
        mutableFourth.value = Event(false)
        mutableThird.value = Event(wrappedContext.getString(R.string.cancelScheduleError))
    }
}
