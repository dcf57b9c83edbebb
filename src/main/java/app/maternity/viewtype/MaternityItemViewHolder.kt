/*
 * Wraps a MaternityItemBinding in a holder. create inflates the binding against the parent and
 * stores the ResultListener through setItem, and bind passes each MaternityItemWidget through
 * setMaternityWidget. Only the widget changes between binds.
 */
package app.maternity.viewtype

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MaternityItemBinding
import app.callbacks.ResultListener
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget
import me.obteno.io.cps.R

class MaternityItemViewHolder private constructor(private val binding: MaternityItemBinding) : BindableItemHolder(binding.getRoot()) {
    override fun bind(item: Any) {
        if (item is MaternityItemWidget) {
            binding.setMaternityWidget(item)
        }
        // Runs even when item is some other type, so the last widget stays in place but pending
        // changes are still applied now.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): MaternityItemViewHolder {
            val binding = MaternityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setItem(listener)
            return MaternityItemViewHolder(binding)
        }

        val layoutId: Int = R.id.viewtype_maternity_item
    }
}
