/*
 * Binds a NoWorkplaceWidget into its data-binding layout and has no other view logic; create
 * inflates the layout without attaching it to the parent.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.NoWorkplaceWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.architecture.widget.common.NoWorkplaceWidget

class NoWorkplaceViewHolder(private val binding: NoWorkplaceWidgetBinding) : BindableItemHolder(binding.root) {


    override fun bind(item: Any) {
        (item as? NoWorkplaceWidget)?.let {
            binding.setWidget(it)
        }

        // Runs for every item, so bindings are flushed even when the item is of another type and
        // nothing was set.
        binding.executePendingBindings()
    }

    companion object {
        val layoutId = LayoutIds.widget_no_workplace

        fun create(parent: ViewGroup): NoWorkplaceViewHolder {
            val binding = NoWorkplaceWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NoWorkplaceViewHolder(binding)
        }
    }
}
