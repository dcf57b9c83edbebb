/*
 * Binds one retailer item and the shared result listener into a data-binding row layout. The
 * private constructor forces creation through create.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RetailerItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.RetailerData

class RetailerViewHolder private constructor(
    private val binding: RetailerItemBinding,
    private val listener: ResultListener,
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Items of the wrong type are dropped silently, which leaves the earlier bound values in
        // the row.
        if (item !is RetailerData) return
        binding.retailer = item
        binding.iconData = listener
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ResultListener,
        ): RetailerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false means the view is not added to the parent here. The parent only
            // supplies layout params for inflation.
            val binding = RetailerItemBinding.inflate(inflater, parent, false)
            return RetailerViewHolder(binding, listener)
        }
    }
}
