/*
 * RecyclerView adapter for approval history that gives LeaveDate rows their own holder and leaves
 * all other rows, including the footer, to FooterListAdapter. The base class's view type is
 * checked first, so only regular list items can be remapped to type 0.
 */
package va

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.leave4.LeaveDate
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import viewholder.LeaveDateViewHolder

class ApprovalHistoryAdapter(private val listener:ResultListener) : FooterListAdapter<Any>(DiffCallback()) {

    /**
     * Both checks always return false, so DiffUtil treats every item as new and changed, and each
     * submitted list rebinds every row.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

    }

    override fun getItemViewType(i: Int): Int {
        // 626833 is the view type the footer adapter gives to list items
        return when (super.getItemViewType(i)) {
            626833 -> {
                when {
                    // A LeaveDate list item gets type 0, which onCreateViewHolder turns into a
                    // LeaveDateViewHolder.
                    getItem(i) is LeaveDate -> 0
                    else -> super.getItemViewType(i)
                }
            }
            else -> {
                super.getItemViewType(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> LeaveDateViewHolder.create(parent, listener)
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, i: Int) {
        // This uses the base type rather than the overridden one, so LeaveDate rows and other list
        // items are both bound here through holder.bind. A null item binds nothing.
        when (super.getItemViewType(i)) {
            626833 -> getItem(i)?.let { holder.bind(it) }
            else -> {
                super.onBindViewHolder(holder, i)
            }
        }
    }
}
