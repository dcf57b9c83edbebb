/*
 * Shows sales categories in a list that can carry footer rows. Regular rows get view type 0 and a
 * SalesCategoryViewHolder built with the shared listener. Every other base type, such as a footer,
 * is created by the base adapter and bound with an empty string. SalesCategoryDiffCallback
 * identifies categories by CATEGORY_ID.
 */
package app.telnolor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.sales.view.SalesCategoryViewHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.fm.SalesCategoryData

class SalesCategoryListAdapter(
    val listener: ResultListener
) : FooterListAdapter<SalesCategoryData>(
    SalesCategoryDiffCallback()
) {

    override fun getItemViewType(position: Int): Int {
        // The base type is read once and reused for both the check and the fallback return.
        val currentListViewType = super.getItemViewType(position)
        // 626833 is the base adapter's view type for regular list items
        if (currentListViewType == 626833) {
            return when (getItem(position)) {
                is SalesCategoryData -> 0
            }
        }
        return currentListViewType
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
                holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            0 -> SalesCategoryViewHolder.create(parent, listener, parent.context)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class SalesCategoryDiffCallback : DiffUtil.ItemCallback<SalesCategoryData>() {

        override fun areItemsTheSame(oldItem: SalesCategoryData, newItem: SalesCategoryData): Boolean {
            return oldItem.CATEGORY_ID == newItem.CATEGORY_ID
        }

        override fun areContentsTheSame(oldItem: SalesCategoryData, newItem: SalesCategoryData): Boolean {
            // Content equality reuses the id check, so any category whose CATEGORY_ID is unchanged
            // counts as unchanged.
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
