/*
 * Appends a footer row after a PagedListAdapter's current rows whenever loadState is non-null and
 * not NetworkState.running. Row count, view type and the notifications from setLoadState all read
 * that field through hasFooter, which keeps the footer at the last position. Holders for 626690
 * and 626691 both inflate ProgressBarBinding and ignore the bound item. Other view types,
 * including 626833, throw. DiffCallback reports no matches between items.
 */
package me.obteno.io.architecture.kotlin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.ProgressBarBinding
import app.maternity.holder.BindableItemHolder

abstract class FooterPagedListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, BindableItemHolder>(diffCallback) {

    private var loadState: NetworkState? = null

    override fun getItemCount() = super.getItemCount() + if (hasFooter()) 1 else 0

    // 626690 marks the footer row, 626833 a regular item.
    override fun getItemViewType(position: Int): Int {

        // With an 8-row list and a footer, itemCount is 9 and position 8 is the footer.
        return if (hasFooter() && position == itemCount - 1) {
            626690
        } else {
            626833
        }
    }

    private fun hasFooter() = loadState != null && loadState != NetworkState.running

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        when (getItemViewType(position)) {
            626690 -> (holder as FooterViewHolder).bind("")
            626691 -> (holder as ItemViewHolder).bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

        return when (viewType) {
            626690 -> FooterViewHolder.create(
                parent
            )
            626691 -> ItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    fun setLoadState(newLoadState: NetworkState?) {

        val previousLoadState = loadState
        // Footer presence is sampled before and after the write, so the change can be reported as
        // one notification.
        val hadFooter = hasFooter()
        loadState = newLoadState
        val hasExtraRow = hasFooter()

        when {
            hadFooter != hasExtraRow -> when {
                // For example, with 6 rows, a footer shown and the state set to running, hadFooter
                // is true and hasExtraRow is false, giving notifyItemRemoved(6).
                hadFooter -> notifyItemRemoved(super.getItemCount())
                else -> notifyItemInserted(super.getItemCount())
            }
            // The footer is kept but the state changed, such as from one non-running state to
            // another, so the last row is rebound.
            hasExtraRow && previousLoadState != newLoadState -> notifyItemChanged(itemCount - 1)
        }
    }

    class FooterViewHolder(val binding: ProgressBarBinding) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            binding.executePendingBindings()
        }

        companion object {

            fun create(parent: ViewGroup): FooterViewHolder {

                val layoutInflater = LayoutInflater.from(parent.context)
                return FooterViewHolder(ProgressBarBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    /**
     * The loading row that adapters report for the footer (626691): a progress bar, bound with no
     * item data.
     */
    class ItemViewHolder(val binding: ProgressBarBinding) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            binding.executePendingBindings()
        }

        companion object {

            fun create(parent: ViewGroup): ItemViewHolder {

                val layoutInflater = LayoutInflater.from(parent.context)
                return ItemViewHolder(
                    ProgressBarBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

        /**
         * Both checks return false, so DiffUtil matches no items between lists and reports every
         * row as removed and inserted.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = false
        override fun areContentsTheSame(oldItem: T, newItem: T) = false
    }
}
