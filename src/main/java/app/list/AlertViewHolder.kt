/*
 * Renders a FeatureItem.Feature row by inflating a CategoryBinding and handing the item to the
 * binding. The Factory companion builds holders from a parent ViewGroup and exposes a string
 * resource id through getLabelRes.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CategoryBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import plan.ui.FeatureItem
import me.obteno.io.cps.R

class AlertViewHolder(private val binding: CategoryBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter passes any other item type to this
        // holder.
        val feature = item as FeatureItem.Feature
        binding.setCategory(feature)
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLabelRes(): Int = labelRes

        fun create(parent: ViewGroup): BindableItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves the inflated view unattached, and parent only supplies its
            // layout params.
            val binding = CategoryBinding.inflate(inflater, parent, false)
            return AlertViewHolder(binding)
        }

        private val labelRes = R.string.alertLabel
    }

}
