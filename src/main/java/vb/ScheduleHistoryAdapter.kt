/*
 * Paged RecyclerView adapter for schedule history that shows each entry's localized start date
 * together with its schedule count, while footer rows go to FooterPagedListAdapter. List items of
 * view type 626833 get a ScheduleHistoryViewHolder, whose binding carries the adapter's listener
 * as its handler.
 */
package vb

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.datetime.DateTimeUtils
import text.AttendanceFormatter
import app.binding.SchHistoryBinding
import app.maternity.holder.BindableItemHolder
import app.callbacks.ResultListener
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.net.data.SchHistoryLegacy

class ScheduleHistoryAdapter(private val listener: ResultListener) : FooterPagedListAdapter<Any>(DiffCallback()) {

    class ScheduleHistoryViewHolder(private val binding:SchHistoryBinding, private val context:Context) : BindableItemHolder(binding.root) {
        companion object {
            /**
             * The row is inflated without attaching it to the parent, because RecyclerView
             * attaches it itself. The return inside apply exits create with the new holder.
             */
            fun create(parent: ViewGroup, listener: ResultListener): ScheduleHistoryViewHolder {
                SchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        setHandler(listener)
                        return ScheduleHistoryViewHolder(this, parent.context)
                    }
            }
        }

        override fun bind(item: Any) {
            // An item that is not a SchHistoryLegacy is ignored, so the row keeps whatever it
            // showed before.
            if (item is SchHistoryLegacy) {
                binding.setItem(item)
                val formattedDate = DateTimeUtils.formatLocalizedDate(item.START_DATE, DateTimeUtils.LOCALIZED_FULL_DATE)
                val size = item.SCH_LIST_CNT
                // The title combines the formatted START_DATE with the SCH_LIST_CNT count through
                // AttendanceFormatter.
                binding.titleText.text = AttendanceFormatter.formatCountString(context, formattedDate, size)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Every item in the paged list must be a SchHistoryLegacy, or this cast throws
            // ClassCastException.
            return itemsEqual(oldItem as SchHistoryLegacy, newItem  as SchHistoryLegacy)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return contentsEqual(oldItem as SchHistoryLegacy, newItem  as SchHistoryLegacy)
        }

        /**
         * Always false, so no new item matches an old one and every diff replaces all rows.
         */
        fun itemsEqual(oldItem: SchHistoryLegacy, newItem: SchHistoryLegacy): Boolean {
            return false
        }

        fun contentsEqual(oldItem: SchHistoryLegacy, newItem: SchHistoryLegacy): Boolean {
            return false
        }
    }

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
		// 626833 is the view type the footer adapter gives to list items
		return when (viewType) {
			626833 -> ScheduleHistoryViewHolder.create(parent, listener)
			else -> super.onCreateViewHolder(parent, viewType)
		}
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (getItemViewType(position)) {
			// A null item binds nothing. A non-null item of another type makes the cast throw.
			626833 -> (getItem(position) as SchHistoryLegacy?)?.let { holder.bind(it) }
			else -> super.onBindViewHolder(holder, position)
		}
    }
}
