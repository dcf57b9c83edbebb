/*
 * Turns a leave progress count result into the status filter chips and the two withdrawal headings
 * on the shared ApprovalHistoryViewModel. The use case reports back through onSuccess, which hands
 * the result to updateLeaveCounts, or through onError, which posts a one-shot message event
 * through mutableThird. updateLeaveCounts writes straight into the view model's _selectItems,
 * _title and _subTitle, so any observer of those sees the new values. applicantMode decides which
 * set of statuses the chips offer.
 */
package me.obteno.io.architecture.approvalV2.history

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveProgressCount
import me.obteno.io.architecture.common.view.IOSelectView.SelectItem
import me.obteno.io.architecture.kotlin.Event
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

class LeaveProgressCallback(private val viewModel: ApprovalHistoryViewModel) : UseCase.UseCaseCallback<GetLeaveProgressCount.LeaveProgressResult> {

    /**
     * A null response returns before any view model state is touched. Each SelectItem pairs a
     * comma-joined status key with a label, an icon and a count string. The first chip's key joins
     * every status listed after it, so its count is totalCount in applicant mode and finishedCount
     * otherwise.
     */
    fun updateLeaveCounts(response: GetLeaveProgressCount.LeaveProgressResult?) {
        if (response == null) return
        if (viewModel.applicantMode) {
            val selectItems = viewModel._selectItems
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
            // The title and subtitle each append a withdrawal count, formatted and wrapped in
            // parentheses, to their label. Both branches set them the same way, so these two lines
            // do not depend on applicantMode.
            viewModel._title.value = viewModel.wrappedContext.getString(R.string.HISTORY_APPLICANT_WITHDRAW) + AppUtils.wrapParentheses(AppUtils.formatInt(response.canceledByApplicantCount))
            viewModel._subTitle.value = viewModel.wrappedContext.getString(R.string.HISTORY_APPROVER_WITHDRAW) + AppUtils.wrapParentheses(AppUtils.formatInt(response.canceledByLeaderCount))
        } else {
            // The non-applicant branch drops the WAIT chip, and its combined key covers only
            // FINAL_APRV, REJECT and CANCEL.
            val selectItems = viewModel._selectItems
            selectItems.value = listOf(
                    SelectItem("FINAL_APRV,REJECT,CANCEL",
                            viewModel.wrappedContext.getString(R.string.ALL), R.drawable.A7F7F7F7, response.finishedCount.toString()),
                    SelectItem("FINAL_APRV",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_APPROVE), R.drawable.leave_approve, response.finalAprvCount.toString()),
                    SelectItem("REJECT",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_REJECT), R.drawable.leave_reject, response.rejectCount.toString()),
                    SelectItem("CANCEL",
                            viewModel.wrappedContext.getString(R.string.HISTORY_STATUS_TITLE_CANCEL), R.drawable.attendance_outside_cancel, response.cancelCount.toString()))
            viewModel._title.value = viewModel.wrappedContext.getString(R.string.HISTORY_APPLICANT_WITHDRAW) + AppUtils.wrapParentheses(AppUtils.formatInt(response.canceledByApplicantCount))
            viewModel._subTitle.value = viewModel.wrappedContext.getString(R.string.HISTORY_APPROVER_WITHDRAW) + AppUtils.wrapParentheses(AppUtils.formatInt(response.canceledByLeaderCount))
        }
    }

    /**
     * The result is passed on unchanged; all state changes happen in updateLeaveCounts.
     */
    override fun onSuccess(result: GetLeaveProgressCount.LeaveProgressResult) {
        updateLeaveCounts(result)
    }

    override fun onError(message: String) {
        // A failed load shows the network error as a toast; the chips keep
        // whatever they held before.
        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.NETWORK_MSG_LOADING_DATA_ERROR))
    }
}
