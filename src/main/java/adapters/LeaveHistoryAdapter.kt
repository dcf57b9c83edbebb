package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.leave3.LeaveHistory
import app.maternity.holder.BindableItemHolder
import leave.LeaveUsageViewHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter

/**
 * Paged rows of the leave usage history, one LeaveUsageViewHolder per user, with the loading footer
 * of the base adapter; taps on a row or one of its leave cards go to [listener].
 */
class LeaveHistoryAdapter(private val listener: ResultListener) :
    FooterPagedListAdapter<LeaveHistory>(LeaveHistoryDiffCallback()) {

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == ITEM_VIEW_TYPE) {
            LeaveUsageViewHolder.create(parent, listener)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    class LeaveHistoryDiffCallback : DiffUtil.ItemCallback<LeaveHistory>() {
        override fun areItemsTheSame(oldItem: LeaveHistory, newItem: LeaveHistory): Boolean =
            oldItem.item.USER_INFO?.UserId == newItem.item.USER_INFO?.UserId

        override fun areContentsTheSame(oldItem: LeaveHistory, newItem: LeaveHistory): Boolean =
            oldItem == newItem
    }

    companion object {
        /** The base adapter's type for a regular row (the footer has its own). */
        private const val ITEM_VIEW_TYPE = 626833
    }
}
