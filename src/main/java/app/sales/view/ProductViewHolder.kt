/*
 * Binds a ProductData row: the product goes to the binding, nameText shows the collect rate in
 * brackets with a percent sign, and priceText shows the formatted collect value. The listener is
 * attached once in create as the presenter.
 */
package app.sales.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProductItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.shared.telnolor.ProductData

class ProductViewHolder(private val binding : ProductItemBinding4, private val context: Context) : BindableItemHolder(binding.root) {

    override fun bind(item : Any) {
        if (item is ProductData) {
            binding.product = item
            // With no COLLECT_RATE, the text falls back to "(0.0%)".
            item.COLLECT_RATE?.let {
                binding.nameText.text = "(${AppUtils.formatNumericString(it)}%)"
            } ?: run {
                binding.nameText.text = "(0.0%)"
            }
            binding.priceText.text = AppUtils.formatNumberString(item.COLLECT_VALUE)
        }

        // This is called whether or not the item matched, so pending binding changes always apply
        // at once.
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent : ViewGroup, listener : ResultListener, context : Context) : ProductViewHolder {
            val inflater : LayoutInflater = LayoutInflater.from(parent.context)
            val binding : ProductItemBinding4 =
                ProductItemBinding4.inflate(inflater, parent, false)
            binding.presenter = listener
            return ProductViewHolder(binding, context)
        }
    }
}
