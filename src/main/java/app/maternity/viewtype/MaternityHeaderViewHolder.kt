/*
 * Wraps a MaternityHeaderBinding in a holder. The companion create inflates the binding against
 * the parent, and bind later hands a MaternityHeaderWidget to it. The private constructor leaves
 * create as the only way to build one.
 */
package app.maternity.viewtype

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MaternityHeaderBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.maternity.MaternityHeaderWidget
import me.obteno.io.cps.R

class MaternityHeaderViewHolder private constructor(private val binding: MaternityHeaderBinding) : BindableItemHolder(binding.getRoot()) {
    override fun bind(item: Any) {
        if (item is MaternityHeaderWidget) {
            binding.setWidget(item)
        }
        // Runs for any item, so pending binding changes are applied now rather than on a later
        // frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): MaternityHeaderViewHolder {
            val binding = MaternityHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MaternityHeaderViewHolder(binding)
        }

        val layoutId: Int = R.id.viewtype_maternity_header
    }
}
