/*
 * Shows an ApprovalLeaveRequest row. The row binding gets the request, and a nested icon binding
 * gets an AttendanceDisplayItem built from its scheduleData with default styling.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalLeaveRequest
import app.binding.ItemBinding5
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.common.view.AttendanceDisplayItem

class ScheduleInfoViewHolder private constructor(private val binding: ItemBinding5): BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if(item is ApprovalLeaveRequest){
            binding.leaveRequest = item
            binding.iconView.presenter = AttendanceDisplayItem(item.scheduleData)
            // The nested icon binding is flushed before the outer row, so both show the same item
            // in one pass.
            binding.iconView.executePendingBindings()

            binding.executePendingBindings()
        }
    }


    companion object Factory {

        fun create(parent: ViewGroup, listener : ResultListener): ScheduleInfoViewHolder {
            val binding = ItemBinding5.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The listener is set once here rather than on each bind.
            binding.dataItem = listener
            return ScheduleInfoViewHolder(binding)
        }
    }
}
