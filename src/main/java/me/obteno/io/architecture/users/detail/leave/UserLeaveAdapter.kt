package me.obteno.io.architecture.users.detail.leave

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.callbacks.ResultListener
import app.leave3.LeaveMainLeave
import leave.OtherUsageViewHolder

/**
 * The member's leave types, one leave summary card (OtherUsageViewHolder over sales_summary) each;
 * a tap hands the card's item to the listener.
 */
class UserLeaveAdapter(private val listener: ResultListener) :
    ListAdapter<LeaveMainLeave, OtherUsageViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherUsageViewHolder =
        OtherUsageViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: OtherUsageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LeaveMainLeave>() {
            override fun areItemsTheSame(oldItem: LeaveMainLeave, newItem: LeaveMainLeave): Boolean =
                oldItem.item.LEAVE_TYPE_INFO?.LEAVE_TYPE_ID == newItem.item.LEAVE_TYPE_INFO?.LEAVE_TYPE_ID

            override fun areContentsTheSame(oldItem: LeaveMainLeave, newItem: LeaveMainLeave): Boolean =
                oldItem.item === newItem.item
        }
    }
}
