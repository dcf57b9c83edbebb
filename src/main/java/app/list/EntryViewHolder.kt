/*
 * Renders a FeatureItem.FeatureTitle row through an OptionBinding. The companion inflates the
 * binding against a parent ViewGroup and exposes a string resource id through getLabelRes.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OptionBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import plan.ui.FeatureItem
import me.obteno.io.cps.R

class EntryViewHolder(private val binding: OptionBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        val feature = item as FeatureItem.FeatureTitle
        binding.setItem(feature)
        // Applies the new item at once rather than on the next frame, so the row already shows its
        // data when it is measured and drawn.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLabelRes(): Int = labelRes

        fun create(parent: ViewGroup): BindableItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = OptionBinding.inflate(inflater, parent, false)
            return EntryViewHolder(binding)
        }

        private val labelRes = R.string.entryLabel
    }

}
