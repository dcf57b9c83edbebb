/*
 * Binds a CheckInTimelineWidget to its data-binding layout, and `create` inflates that layout
 * without attaching it to the parent so RecyclerView can attach it.
 */
package zallalin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CheckInTimelineBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import app.di.ResourceIds2
import me.obteno.io.cps.R

/**
 * viewholder
 */

class CheckInTimelineViewHolder(private val binding: CheckInTimelineBinding) : BindableItemHolder(binding.root) {

    /**
     * Items of any other type leave the binding variable as it was, but pending bindings are still
     * flushed so the row updates at once.
     */
    override fun bind(item: Any) {
        when (item) {
            is CheckInTimelineWidget -> {
                binding.checkInTimeline = item
            }
        }
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Layout that the adapter pairs with this holder.
         */
        val layoutId = R.layout.itemCheckInTimeline

        /**
         * Creates the [CheckInTimelineViewHolder] from layout
         */
        fun create(parent: ViewGroup): CheckInTimelineViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CheckInTimelineBinding.inflate(layoutInflater, parent, false)

            return CheckInTimelineViewHolder(binding)
        }
    }
}
