/*
 * Shows workplace search results as a selectable list and reports the picked workplace to the
 * caller's listener. Items are WorkplaceLegacy objects that DiffUtil matches by WORKPLACE_ID. The
 * adapter is also the ResultListener for its own rows, so a row tap first passes through onResult
 * here and then reaches the outer listener. Rows of the workplace view type are created and bound
 * here, and every other view type goes to FooterListAdapter.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.WorkplaceItemBinding5
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.workplace.WorkplaceLegacy
import unnamed.ShopLogger

class WorkplaceSearchAdapter(val listener: ResultListener) : FooterListAdapter<Any>(WorkplaceDiffCallback()), ResultListener {

    class WorkplaceDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Contents are compared by ID alone, so an item whose other fields change under the same
         * WORKPLACE_ID is not rebound by DiffUtil; any item that is not a WorkplaceLegacy throws
         * on the cast.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = isSameContent(oldItem as WorkplaceLegacy, newItem as WorkplaceLegacy)

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return isSameWorkplace(oldItem as WorkplaceLegacy, newItem as WorkplaceLegacy)
        }

        /**
         * 동일한 사업장인지 확인
         */
        fun isSameWorkplace(oldItem: WorkplaceLegacy, newItem: WorkplaceLegacy) =
            oldItem.WORKPLACE_ID == newItem.WORKPLACE_ID

        /**
         * Same for contents
         */
        fun isSameContent(oldItem: WorkplaceLegacy, newItem: WorkplaceLegacy) = isSameWorkplace(oldItem, newItem)
    }

    /**
     * Keeps at most one item selected: it clears the current selection, marks the first item whose
     * ID matches and then redraws the whole list.
     */
    override fun onResult(item: Any) {

        if (item is WorkplaceLegacy) {

            getSelectedItem()
                ?.let {
                    it.isSelected = false
                }

            // Only the first match is marked, and the full refresh redraws both the cleared row
            // and the new one; when no ID matches, nothing is refreshed.
            for (i in 0 until itemCount) {
                if ((getItem(i) as WorkplaceLegacy).WORKPLACE_ID == item.WORKPLACE_ID) {
                    (getItem(i) as WorkplaceLegacy).isSelected = true
                    notifyDataSetChanged()
                    break
                }
            }
        }

        // The outer listener is called for every result, including results that are not
        // WorkplaceLegacy.
        listener.onResult(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

        ShopLogger.instance.logDebugMessage("Search onCreateViewHolder")
        // 626833: view type of workplace rows
        return when {
            // Rows get this adapter as their listener, so taps reach onResult above before the
            // outer listener.
            viewType == 626833 -> WorkplaceViewHolder.create(parent, this)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        ShopLogger.instance.logDebugMessage("Search onCreateViewHolder position : $position")
        when {
            // A null item at a workplace position is skipped and not bound.
            getItemViewType(position) == 626833 -> (getItem(position) as WorkplaceLegacy?)?.let { holder.bind(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * View holder for [WorkplaceLegacy] rows
     */
    class WorkplaceViewHolder(private val binding: WorkplaceItemBinding5) : BindableItemHolder(binding.root) {

        /**
         * The listener is held by the companion, so all WorkplaceViewHolder instances share it,
         * and each create call replaces it for rows that are already bound.
         */
        companion object {

            /**
             * Shared event listener
             */
            private var listener: ResultListener? = null

            /**
             * Creates the [WorkplaceViewHolder] from layout
             */
            fun create(parent: ViewGroup, listener: ResultListener): WorkplaceViewHolder {

                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = WorkplaceItemBinding5.inflate(layoutInflater, parent, false)

                // listener is used by view holder
                this.listener = listener

                return WorkplaceViewHolder(binding)
            }
        }

        /**
         * Binds target item from the data collection
         */
        override fun bind(item: Any) {

            if (item is WorkplaceLegacy) {
                binding.setWorkplace(item)
                binding.handler = listener
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Scans positions in order and returns the first selected item, or null when none is selected;
     * every item must be a WorkplaceLegacy.
     */
    fun getSelectedItem(): WorkplaceLegacy? {
        (0 until itemCount).forEach {
            if ((getItem(it) as WorkplaceLegacy).isSelected) {
                return getItem(it) as WorkplaceLegacy
            }
        }
        return null
    }

}
