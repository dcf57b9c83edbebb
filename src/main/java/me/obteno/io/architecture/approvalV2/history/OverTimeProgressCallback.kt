/*
 * Maps an overtime progress count result onto the status chips of the shared
 * ApprovalHistoryViewModel. It matches the leave version, except that it leaves the title and
 * subtitle untouched. onSuccess passes the result to updateOverTimeCounts, and onError posts a
 * one-shot network message event through mutableThird.
 */
package me.obteno.io.architecture.approvalV2.history

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTProgressCount
import me.obteno.io.architecture.common.view.IOSelectView.SelectItem
import me.obteno.io.architecture.kotlin.Event
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class OverTimeProgressCallback(private val viewModel: ApprovalHistoryViewModel) : UseCase.UseCaseCallback<GetOTProgressCount.OTProgressCountResult> {

    /**
     * Returns early on null. Assigning value replaces the whole chip list, so chips left from an
     * earlier load are overwritten rather than merged. Every count is turned into a string with
     * toString, with no extra formatting.
     */
    fun updateOverTimeCounts(response: GetOTProgressCount.OTProgressCountResult?) {
        if (response == null) return
        if (viewModel.applicantMode) {
            val selectItems = viewModel._selectItems
            // Applicant mode builds five chips. The first has the combined key
            // WAIT,FINAL_APRV,REJECT,CANCEL and takes its count from totalCount.
            selectItems.value = listOf(
                    SelectItem("WAIT,FINAL_APRV,REJECT,CANCEL",
                            viewModel.wrappedContext.getString(R.string.ALL), R.drawable.A7F7F7F7, response.totalCount.toString()),
                    SelectItem("WAIT",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_AWAITING), R.drawable.awaiting_leave, response.waitCount.toString()),
                    SelectItem("FINAL_APRV",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_APPROVE), R.drawable.leave_approve, response.finalAprvCount.toString()),
                    SelectItem("REJECT",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_REJECT), R.drawable.leave_reject, response.rejectCount.toString()),
                    SelectItem("CANCEL",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_CANCEL), R.drawable.attendance_outside_cancel, response.cancelCount.toString()))
        } else {
            val selectItems = viewModel._selectItems
            // Otherwise four chips are built, with no WAIT entry, and the combined key
            // FINAL_APRV,REJECT,CANCEL is counted by finishedCount.
            selectItems.value = listOf(
                    SelectItem("FINAL_APRV,REJECT,CANCEL",
                            viewModel.wrappedContext.getString(R.string.ALL), R.drawable.A7F7F7F7, response.finishedCount.toString()),
                    SelectItem("FINAL_APRV",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_APPROVE), R.drawable.leave_approve, response.finalAprvCount.toString()),
                    SelectItem("REJECT",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_REJECT), R.drawable.leave_reject, response.rejectCount.toString()),
                    SelectItem("CANCEL",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_CANCEL), R.drawable.attendance_outside_cancel, response.cancelCount.toString()))
        }
    }

    override fun onSuccess(result: GetOTProgressCount.OTProgressCountResult) {
        updateOverTimeCounts(result)
    }

    override fun onError(message: String) {
        // Errors only show a generic network message as a toast; the message
        // argument is not shown.
        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.NETWORK_MSG_LOADING_DATA_ERROR))
    }
}
