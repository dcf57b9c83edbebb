/*
 * Binds a WorkplaceWidget to a workplace row whose ResultListener is attached once, when `create`
 * inflates the layout.
 */
package zallalin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkplaceItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget
import app.di.ResourceIds2
import me.obteno.io.cps.R

/**
 * view holder
 */

class WorkplaceWidgetViewHolder(private val binding: WorkplaceItemBinding2, private val inflater: LayoutInflater) : BindableItemHolder(binding.root) {

    /**
     * Only a WorkplaceWidget updates the row, and the flush that follows makes the new values
     * visible before the row is drawn.
     */
    override fun bind(item: Any) {
        when (item) {
            is WorkplaceWidget -> {
                binding.setWorkplace(item)
            }
        }
        binding.executePendingBindings()
    }

    companion object {
        val layoutId = R.layout.itemWorkplace

        /**
         * Creates the [WorkplaceWidgetViewHolder] from layout
         */
        fun create(parent: ViewGroup, listener: ResultListener): WorkplaceWidgetViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WorkplaceItemBinding2.inflate(layoutInflater, parent, false)
            // The listener is set at creation and is never reset in bind, so a recycled holder
            // keeps the listener it was created with.
            binding.listener = listener

            return WorkplaceWidgetViewHolder(binding, layoutInflater)
        }
    }
}
