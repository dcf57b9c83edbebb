package adapters

import adapter.StaffBindingAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.StaffListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter

/**
 * Paged staff rows of an attendance detail page (the users of one attendance figure), drawn as the
 * staff rows of StaffBindingAdapter, with the loading footer of the base adapter; row taps and the
 * row's content events go to [listener].
 */
class AttendanceUserAdapter(
    private val context: Context,
    private val listener: StaffListener,
) : FooterPagedListAdapter<Any>(UserDiffCallback()) {

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == ITEM_VIEW_TYPE) {
            StaffBindingAdapter.StaffBindingViewHolder.create(parent, context, listener)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /** Rows are compared as whole objects; a reloaded page replaces them. */
    class UserDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        /** The base adapter's type for a regular row (the footer has its own). */
        private const val ITEM_VIEW_TYPE = 626833
    }
}
