package adapters

import android.view.ViewGroup
import app.approval.ApprovalAttach
import app.approval.ApprovalLeaveDateChangeRequest
import app.approval.ApprovalLeaveHistory
import app.approval.ApprovalLeaveRequest
import app.approval.ApprovalMemo
import app.approval.ApprovalOTRequest
import app.approval.ApprovalScheduleRequest
import app.approval.ApprovalStatus2
import app.approval.ApprovalStatusLegacy
import app.approval.ApprovalStatusProgress
import app.approval.ApprovalStatusProgressItem
import app.approval.ApprovalSummary
import app.approval.ApprovalSummaryLegacy
import app.approval.viewholder.ApprovalAttachViewHolder
import app.approval.viewholder.ApprovalDateChangeRequestViewHolder
import app.approval.viewholder.DetailPairViewHolder
import app.approval.viewholder.EmptyViewHolder
import app.approval.viewholder.HorizontalScheduleViewHolder
import app.approval.viewholder.ItemViewHolder
import app.approval.viewholder.ItemViewHolder2
import app.approval.viewholder.LeaveScheduleViewHolder
import app.approval.viewholder.LeaveUsageViewHolder
import app.approval.viewholder.ListItemViewHolder
import app.approval.viewholder.ListItemViewHolder2
import app.approval.viewholder.ScheduleInfoViewHolder
import app.approval.viewholder.StatusViewHolder
import app.approval.viewholder.SummaryViewHolder
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.request.adapter.ScheduleRequestAdapter
import app.viewholder.UserViewHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.user.UserLegacy
import schedule.rostering.ScheduleRosteringRuleWarning

/**
 * Rows of an approval detail dialog (schedule, overtime, leave, approvers): each approval model has its
 * own holder in app.approval.viewholder, approvers (UserLegacy) are user rows, and taps go to the
 * listener (the dialog's view model). Any other item gets an empty row.
 */
class ApprovalAdapter(private val listener: ResultListener) :
    FooterListAdapter<Any>(FooterListAdapter.DiffCallback<Any>()) {

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Only list rows are told apart; the footer keeps its own type.
        if (type != 626833) return type
        return when (getItem(position)) {
            is ApprovalStatus2 -> 1
            is ApprovalStatusLegacy -> 2
            is ApprovalStatusProgress -> 3
            is ApprovalStatusProgressItem -> 4
            is ApprovalSummary -> 5
            is ApprovalSummaryLegacy -> 6
            is ApprovalOTRequest -> 7
            is ApprovalLeaveRequest -> 8
            is ApprovalLeaveHistory -> 9
            is ApprovalScheduleRequest -> 10
            is ApprovalMemo -> 11
            is ApprovalAttach -> 12
            is UserLegacy -> 13
            is ScheduleRosteringRuleWarning -> 14
            is ApprovalLeaveDateChangeRequest -> 15
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> EmptyViewHolder.create(parent)
            1 -> ItemViewHolder2.create(parent, listener)
            2 -> ItemViewHolder.create(parent, listener)
            3 -> HorizontalScheduleViewHolder.create(parent, listener)
            4 -> StatusViewHolder.create(parent, listener)
            5 -> ListItemViewHolder2.create(parent, listener)
            6 -> SummaryViewHolder.create(parent, listener)
            7 -> LeaveScheduleViewHolder.create(parent, listener)
            8 -> ScheduleInfoViewHolder.create(parent, listener)
            9 -> LeaveUsageViewHolder.create(parent, listener)
            10 -> DetailPairViewHolder.create(parent, listener)
            11 -> ListItemViewHolder.create(parent, listener)
            12 -> ApprovalAttachViewHolder.create(parent)
            13 -> UserViewHolder.create(parent, listener)
            14 -> ScheduleRequestAdapter.RosteringRuleViewHolder.create(parent, listener)
            15 -> ApprovalDateChangeRequestViewHolder.create(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) {
            holder.bind(getItem(position))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
