/*
 * Shows an on/off switch for an ActionCallbackState and writes the user's toggles back into that
 * object. bind removes the old change listener, binds the new state, then attaches a fresh
 * listener that captures this item, so a reused view never writes into the item it showed before.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.SwitchItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.ActionCallbackState

class CheckItemHolder private constructor(private val binding: SwitchItemBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ActionCallbackState) {
            // Detaching first stops the check update made by setState from firing the listener of
            // the item this row showed before.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.setState(item)
            binding.executePendingBindings()
            val state: ActionCallbackState = item
            binding.switchView.setOnCheckedChangeListener({ compoundButton, isChecked ->
                onCheckChanged(state, this, compoundButton, isChecked)
            })
        }
    }

    companion object Factory {

        private fun onCheckChanged(
            state: ActionCallbackState, holder: CheckItemHolder, compoundButton: CompoundButton, isChecked: Boolean) {
            state.enabled = isChecked
            holder.binding.switchView.isChecked = isChecked
        }

        fun create(parent: ViewGroup, listener: ResultListener): CheckItemHolder {
            val binding = SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setListener(listener)

            return CheckItemHolder(binding)
        }
    }
}
