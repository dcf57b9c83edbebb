/*
 * Renders one workplace row. bind stores the item and the shared listener in the binding
 * variables, and create inflates the layout without attaching it to the parent.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkplaceViewBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.shared.workplace.WorkplaceLegacy

class WorkplaceViewHolder private constructor(
    private val binding: WorkplaceViewBinding,
    private val listener: ResultListener,
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Items of other types are ignored, so the holder keeps showing its previous workplace.
        if (item !is WorkplaceLegacy) return
        binding.workplace = item
        binding.handler = listener
        // Flushes the bindings now so the views reflect the new item before the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ResultListener,
        ): WorkplaceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = WorkplaceViewBinding.inflate(inflater, parent, false)
            return WorkplaceViewHolder(binding, listener)
        }
    }
}
