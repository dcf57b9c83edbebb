/*
 * Shows a paged list that mixes products and product groups, with footer rows supplied by the base
 * paged adapter. getItemViewType turns each regular item into type 0 or 1, onCreateViewHolder
 * builds the matching holder with the shared listener, and onBindViewHolder hands regular items to
 * that holder while every other row is bound with an empty string. ProductDiffCallback matches
 * items by their id fields.
 */
package app.telnolor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.sales.view.ProductGroupViewHolder
import app.sales.view.ProductViewHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.shared.telnolor.ProductData

class ProductListAdapter(val listener: ResultListener) : FooterPagedListAdapter<Any>(ProductDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for regular list items
        if (super.getItemViewType(position) == 626833) {
            when (getItem(position)) {
                is ProductData -> return 0
                is ProductGroupData -> return 1
            }
        }
        // Base type 626690 is reported as 626691 instead; other non-regular types pass through
        // unchanged.
        if(super.getItemViewType(position) == 626690)
            return 626691
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Binding checks the base type, not the remapped one, so only regular rows receive their
        // item; a null item binds nothing.
        if (super.getItemViewType(position) == 626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            0 -> ProductViewHolder.create(parent, listener, parent.context)
            1 -> ProductGroupViewHolder.create(parent, listener, parent.context)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is ProductData && newItem is ProductData) {
                return oldItem.PRODUCT_ID == newItem.PRODUCT_ID
            }
            if (oldItem is ProductGroupData && newItem is ProductGroupData) {
                return oldItem.PRODUCT_GROUP_ID == newItem.PRODUCT_GROUP_ID
            }
            // A product paired with a group, or any pair involving another class, never matches.
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
