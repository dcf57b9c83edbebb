/*
 * Wraps a MaternityHistoryBinding in a holder. create inflates the binding against the parent and
 * fixes a ResultListener as its view model, then bind supplies each MaternityHistoryWidget. The
 * listener and binding stay the same for the holder's life, while the widget changes with each
 * bind.
 */
package app.maternity.viewtype

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MaternityHistoryBinding
import app.callbacks.ResultListener
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.maternity.MaternityHistoryWidget
import me.obteno.io.cps.R

class MaternityHistoryViewHolder private constructor(private val binding: MaternityHistoryBinding) : BindableItemHolder(binding.getRoot()) {
    override fun bind(item: Any) {
        if (item is MaternityHistoryWidget) {
            binding.setWidget(item)
        }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): MaternityHistoryViewHolder {
            val binding = MaternityHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Set once here, so every widget later bound to this holder reports through the same
            // listener.
            binding.setViewModel(listener)
            return MaternityHistoryViewHolder(binding)
        }

        val layoutId: Int = R.id.viewtype_maternity_history
    }
}
