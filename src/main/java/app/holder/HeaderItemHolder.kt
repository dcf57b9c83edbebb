/*
 * Holds one list row inflated from ListItemBinding3: create inflates it against the parent, and
 * bind hands a CategoryItem to the binding as its view model.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ListItemBinding3
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.schedule.CategoryItem

class HeaderItemHolder private constructor(
    private val binding: ListItemBinding3,
    private val context: Context,
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is CategoryItem) {
            binding.setViewModel(item)
        }
        // Runs for any item, so a non-CategoryItem leaves the previously set view model in place
        // and still flushes the bindings at once.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): HeaderItemHolder {
            val binding = ListItemBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderItemHolder(binding, parent.context)
        }
    }
}
