/*
 * Holds a divider row: create inflates DividerBinding5 into the parent without attaching it, and
 * bind pushes a DividerWidget into the binding.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DividerBinding5
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.cps.R

class DividerWidgetHolder private constructor(val binding: DividerBinding5) : BindableItemHolder(binding.root) {
    companion object Factory {
        fun getItemLayoutRes(): Int = R.layout.divider

        fun create(parent: ViewGroup) = DividerWidgetHolder(
            DividerBinding5.inflate(LayoutInflater.from(parent.context),
                parent, false))
    }
    override fun bind(item: Any) {
        if(item is DividerWidget) {
            binding.setDivider(item)
        }
        // Runs for every item, even one that is not a DividerWidget.
        binding.executePendingBindings()
    }
}
