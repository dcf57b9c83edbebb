/*
 * Binds a ProductGroupData row, showing its collect rate as a bracketed percentage and its collect
 * value as a formatted number. create inflates the layout and attaches the ResultListener once,
 * and bind fills in the data for each row.
 */
package app.sales.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProductGroupBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.net.data.fm.ProductGroupData

class ProductGroupViewHolder(private val binding : ProductGroupBinding2, private val context: Context) : BindableItemHolder(binding.root) {

    override fun bind(item : Any) {
        if (item is ProductGroupData) {
            binding.setProductGroup(item)
            // A null COLLECT_RATE shows "(0.0%)" instead of a formatted rate.
            item.COLLECT_RATE?.let {
                binding.titleView.text = "(${AppUtils.formatNumericString(it)}%)"
            } ?: run {
                binding.titleView.text = "(0.0%)"
            }
            binding.subtitleView.text = AppUtils.formatNumberString(item.COLLECT_VALUE)
        }

        // This runs for any item, so pending binding changes are flushed even when the item is not
        // ProductGroupData.
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent : ViewGroup, listener : ResultListener, context : Context) : ProductGroupViewHolder {
            val inflater : LayoutInflater = LayoutInflater.from(parent.context)
            val binding : ProductGroupBinding2 =
                ProductGroupBinding2.inflate(inflater, parent, false)
            binding.setQuestion(listener)
            return ProductGroupViewHolder(binding, context)
        }
    }
}
