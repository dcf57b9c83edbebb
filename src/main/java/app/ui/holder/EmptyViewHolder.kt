/*
 * Binds an EmptyWidget into its placeholder layout; pending bindings are flushed on every bind, so
 * an item of another type only re-flushes whatever widget was bound before.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EmptyWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.cps.R

class EmptyViewHolder(private val binding: EmptyWidgetBinding) : BindableItemHolder(binding.root) {

    companion object {
        /**
         * A resource id, so it cannot collide with the other holders' view types, which are also
         * R.id values.
         */
        val viewType: Int = R.id.emptyViewType

        fun create(parent: ViewGroup): EmptyViewHolder {
            val binding = EmptyWidgetBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is EmptyWidget) {
            binding.setEmptyWidget(item)
        }
        binding.executePendingBindings()
    }
}
