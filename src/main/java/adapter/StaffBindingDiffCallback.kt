/*
 * Tells DiffUtil how to compare StaffBindingLegacy rows. Two entries are the same row when their
 * UserId values match, and that row is redrawn only when the whole object differs by equals. The
 * public helpers hold the logic that the overrides call.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.net.data.StaffBindingLegacy

class StaffBindingDiffCallback : DiffUtil.ItemCallback<StaffBindingLegacy>() {
    fun isItemSame(oldItem: StaffBindingLegacy, newItem: StaffBindingLegacy): Boolean {
        return oldItem.UserId == newItem.UserId
    }

    fun isContentSame(oldItem: StaffBindingLegacy, newItem: StaffBindingLegacy): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: StaffBindingLegacy, newItem: StaffBindingLegacy): Boolean {
        return isItemSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: StaffBindingLegacy, newItem: StaffBindingLegacy): Boolean {
        return isContentSame(oldItem, newItem)
    }
}
