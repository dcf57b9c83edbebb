package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ActivitiesHeaderBinding
import app.di.AppResources
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget

/**
 * Binds an ActivitiesHeaderWidget; bindings are flushed only for that type.
 */
class ActivitiesHeaderViewHolder(private val binding: ActivitiesHeaderBinding) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = AppResources.ResourceIds2.activitiesHeaderViewType

        fun create(parent: ViewGroup): ActivitiesHeaderViewHolder {
            val binding = ActivitiesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActivitiesHeaderViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is ActivitiesHeaderWidget) {
            binding.bindWidget(item)
            binding.executePendingBindings()
        }
    }
}
