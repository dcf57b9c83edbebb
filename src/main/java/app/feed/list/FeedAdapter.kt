/*
 * Extends NetworkStateAdapter and reroutes some of its view types. A row whose base type is 626833
 * and whose item is an OtRequestOt gets type 0. Type 0 is built as a ProfileItemViewHolder and
 * bound through the footer path.
 */
package app.feed.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.ot.OtRequestOt
import app.profile.item.ProfileItemViewHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.NetworkStateAdapter

class FeedAdapter(private val listener: ResultListener) :
    NetworkStateAdapter(FeedDiffCallback()) {

    class FeedDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Returning false means DiffUtil never pairs an old item with a new one. Each list update
         * is therefore applied as removals and insertions.
         */
        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            /**
             * Item needs to be updated, so return false
             */
            return false
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            // Delegates to areItemsTheSame, so this is always false as well.
            return areItemsTheSame(oldItem, newItem)

        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The base type is asked for again in each branch. Only items of type 626833 that are
            // OtRequestOt get 0; other items keep the base value.
            super.getItemViewType(position) == 626833 -> {
                when (getItem(position)) {
                    is OtRequestOt -> 0
                    else -> super.getItemViewType(position)
                }
            }
            // A base type of 626690 is always reported as 626691.
            super.getItemViewType(position) == 626690 -> 626691
            else -> super.getItemViewType(position)
        }

    }

    override fun getProgressColor(): Int {
        return IOApp.themeColor
    }

    override fun bindFooter(holder: BaseItemHolder, position: Int) {
        // This reads the base type, not the override. Rows remapped to 0 still match 626833 here,
        // and their non-null item is bound directly.
        when (super.getItemViewType(position)) {
            626833 -> {
                getItem(position)?.let { holder.bind(it, position) }
            }
            else -> super.bindFooter(holder, position)
        }
    }

    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return when (viewType) {
            // Passes the adapter's listener into each ProfileItemViewHolder it creates.
            0 -> ProfileItemViewHolder.create(parent, listener)
            else -> super.createFooterViewHolder(parent, viewType)
        }
    }

}
