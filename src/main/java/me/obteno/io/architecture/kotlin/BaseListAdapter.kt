package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.maternity.holder.BindableItemHolder

/**
 * List adapter whose holders bind by item alone; subclasses choose the view types and holders.
 */
abstract class BaseListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindableItemHolder>(diffCallback) {

    /**
     * For lists of plain values: an item is the same, and unchanged, when it is equal.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
