/*
 * Binds a CheckInTitleWidget to its data-binding layout, and `create` inflates that layout without
 * attaching it to the parent.
 */
package zallalin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CheckInTitleBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.zallalin.CheckInTitleWidget
import app.di.ResourceIds2
import me.obteno.io.cps.R

/**
 * viewholder
 */

class CheckInTitleViewHolder(private val binding: CheckInTitleBinding) : BindableItemHolder(binding.root) {

    /**
     * Only a CheckInTitleWidget sets the title; other items keep the previous value, and
     * executePendingBindings applies the change right away instead of on the next frame.
     */
    override fun bind(item: Any) {
        when (item) {
            is CheckInTitleWidget -> {
                binding.setTitleWidget(item)
            }
        }
        binding.executePendingBindings()
    }

    companion object {

        /**
         * The layout identifier
         */
        val layoutId = R.layout.itemCheckInTitle

        /**
         * Creates the [CheckInTitleViewHolder] from layout
         */
        fun create(parent: ViewGroup): CheckInTitleViewHolder {

            // Inflating against the parent gives the row the parent's layout params while
            // RecyclerView stays in charge of attaching it.
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CheckInTitleBinding.inflate(layoutInflater, parent, false)

            return CheckInTitleViewHolder(binding)
        }
    }
}
