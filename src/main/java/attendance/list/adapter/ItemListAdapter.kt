/*
 * Adapter that shows category, map-settings, schedule and OT items in a list that can also carry
 * footer rows. getItemViewType turns each item's class into a code from 0 to 3. onCreateViewHolder
 * builds the matching holder, passing each one the same listener. onBindViewHolder then hands the
 * item to that holder. Any row that the base adapter does not report as a regular item, and any
 * item of an unlisted class, is left to FooterListAdapter.
 */
package attendance.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.holder.HeaderItemHolder
import app.holder.ListenerItemHolder
import app.holder.ScheduleItemHolder
import app.holder.SimpleItemHolder
import app.maternity.holder.BindableItemHolder
import app.schedule.CategoryItem
import app.schedule.MapSettingsModel
import app.schedule.OTMainOt
import app.schedule.OTMainSchedule
import me.obteno.io.architecture.kotlin.FooterListAdapter

class ItemListAdapter(val listener: ResultListener) : FooterListAdapter<Any>(ItemDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            // view type the base adapter reports for regular list items
            626833 -> {
                // Checks run top to bottom, so an item that matches several classes gets the first
                // code. For example, an OTMainSchedule yields 2, which onCreateViewHolder turns
                // into a ScheduleItemHolder.
                when (val item = getItem(position)) {
                    is CategoryItem -> 0
                    is MapSettingsModel -> 1
                    is OTMainSchedule -> 2
                    is OTMainOt -> 3
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                // A null item is skipped, so the holder's views are left as they were.
                getItem(position)?.let {
                    holder.bind(it)
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // Codes 0 to 3 must stay in step with getItemViewType. Any other code, including the base
        // adapter's own types, goes to the superclass.
        return when (viewType) {
            0 -> HeaderItemHolder.create(parent, listener)
            1 -> SimpleItemHolder.create(parent, listener)
            2 -> ScheduleItemHolder.create(parent, listener)
            3 -> ListenerItemHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Item comparison handed to the base adapter's constructor, which uses it when diffing lists.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }
    }
}
