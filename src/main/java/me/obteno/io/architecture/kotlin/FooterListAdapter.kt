/*
 * Extends a ListAdapter with one extra row after the data rows, shown while loadState is set and
 * is not NetworkState.running. Item count, view type and the notifications sent by setLoadState
 * all derive from that one field, so the footer is always the last position. The base class
 * creates and binds only the footer; regular rows rely on a subclass.
 */
package me.obteno.io.architecture.kotlin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ProgressBarBinding
import app.maternity.holder.BindableItemHolder

abstract class FooterListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindableItemHolder>(diffCallback) {

    private var loadState: NetworkState? = null

    override fun getItemCount() = super.getItemCount() + (if (hasFooter()) 1 else 0)

    // 626690 marks the footer row, 626833 a regular item.
    override fun getItemViewType(position: Int): Int {
        // The footer is at itemCount - 1, so with 3 items and a footer, position 3 gets 626690.
        return if (hasFooter() && position == itemCount - 1) {
            626690
        } else {
            626833
        }
    }

    fun hasFooter() = loadState != null && loadState != NetworkState.running

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        when (getItemViewType(position)) {
            626690 -> (holder as FooterViewHolder).bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

        return when (viewType) {
            // Any other view type, including 626833, throws here unless a subclass overrides this
            // method.
            626690 -> FooterViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    fun setLoadState(newLoadState: NetworkState?) {

        val previousLoadState = loadState
        val hadFooter = hasFooter()
        loadState = newLoadState
        val hasExtraRow = hasFooter()

        when {
            // Footer visibility changed, so it is inserted or removed at the old data count; with
            // 4 items that is position 4.
            hadFooter != hasExtraRow -> when {
                hadFooter -> notifyItemRemoved(super.getItemCount())
                else -> notifyItemInserted(super.getItemCount())
            }
            // The footer stays but the state differs, so only the last row is rebound.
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

    class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

        /**
         * No two items ever match, so DiffUtil reports each submitted list as all removals and
         * insertions.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = false
        override fun areContentsTheSame(oldItem: T, newItem: T) = false
    }
}
