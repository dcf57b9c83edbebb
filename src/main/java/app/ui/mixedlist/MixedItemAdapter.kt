/*
 * Shows a paged list in which SurveyNotice items get their own row type, while the footer and
 * other rows stay with the base adapter. getItemViewType renames SurveyNotice rows to type 0, and
 * onCreateViewHolder builds an AttendanceItemViewHolder for type 0. onBindViewHolder checks the
 * base adapter's own type, not the renamed one, so type-0 rows are still bound here.
 */
package app.ui.mixedlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.attendance.holder.AttendanceItemViewHolder
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.notice.model.SurveyNotice
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter

class MixedItemAdapter constructor(private val listener : ResultListener,private val showHeader : Boolean)
    : FooterPagedListAdapter<Any>(MixedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // 626833 is the base adapter's view type for list items
        return if (type == 626833) {
            val data = getItem(position)
            when (data) {
                is SurveyNotice -> 0
                else -> type
            }
        } else {
            type
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        val type = super.getItemViewType(position)
        if (type == 626833) {
            // A null item is skipped, which leaves the holder unbound.
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 0) {
            AttendanceItemViewHolder.create(
                parent,
                listener
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Every pair is reported as different, so each list update treats all rows as replaced and
     * redraws them.
     */
    class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

    }
}
