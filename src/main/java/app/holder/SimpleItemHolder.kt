/*
 * Holds one row inflated from UiModelBinding: create inflates it against the parent without
 * attaching it, and bind sets a MapSettingsModel as the binding's model before flushing pending
 * bindings.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UiModelBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.schedule.MapSettingsModel

class SimpleItemHolder private constructor(
    private val binding: UiModelBinding,
    private val context: Context,
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is MapSettingsModel) {
            binding.setModel(item)
        }
        // Other item types skip setModel, which leaves the previous model bound.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): SimpleItemHolder {
            val binding = UiModelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SimpleItemHolder(binding, parent.context)
        }
    }
}
