/*
 * Renders a FeatureItem.PlanItem row through an ExpenseCardBinding. The Factory inflates it
 * unattached to parent, and getLabelRes returns a fixed string resource id.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ExpenseCardBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import plan.ui.FeatureItem
import me.obteno.io.cps.R

class GroupViewHolder(private val binding:ExpenseCardBinding ) :BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // The cast fails with ClassCastException for any item that is not a PlanItem, so the
        // adapter must pair this holder only with that type.
        binding.setItem(item as FeatureItem.PlanItem)
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLabelRes(): Int = labelRes

        fun create(parent: ViewGroup): BindableItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ExpenseCardBinding.inflate(inflater, parent, false)
            return GroupViewHolder(binding)
        }

        private val labelRes = R.string.groupLabel
    }

}
