/*
 * Feeds a list of untyped items into sales chart rows. ListAdapter diffs each submitted list,
 * every row is built by SalesChartViewHolder.Factory with the adapter's callback and brand data,
 * and each position's item is passed to the holder's bind.
 */
package app.todo2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.fm.BrandData

class FeatureAdapter( val onCategoryClick: ((Any, Any) -> Unit)?, val brandData: BrandData?) :
    ListAdapter<Any, BindableItemHolder>(FooterListAdapter.DiffCallback()) {



    fun bindHolder(holder: BindableItemHolder, position: Int) {
        // The semicolon is ignored. A null item at this position skips bind and leaves the
        // holder's previous content.
        val any = getItem(position);
        any?.let {
            holder.bind(any)
        }
    }



    /**
     * viewType is not read, so every row, whatever its type, gets a SalesChartViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int ): BindableItemHolder = SalesChartViewHolder.Factory.create(parent, onCategoryClick, brandData)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        bindHolder(holder,position)

    }


}
