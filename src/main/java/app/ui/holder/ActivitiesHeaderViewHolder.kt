/*
 * Binds an ActivitiesHeaderWidget into an inflated header layout: create inflates the binding
 * against the parent without attaching it, and bind pushes the header into the binding and flushes
 * it at once, while items of any other type are ignored.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ActivitiesHeaderBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget
import me.obteno.io.cps.R

class ActivitiesHeaderViewHolder(private val binding: ActivitiesHeaderBinding) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.activitiesHeaderViewType

        fun create(parent: ViewGroup): ActivitiesHeaderViewHolder {
            val binding = ActivitiesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActivitiesHeaderViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is ActivitiesHeaderWidget) {
            binding.setHeader(item)
            binding.executePendingBindings()
        }
    }
}
