/*
 * Lists rows of any type and shows each ItemData row through AttendanceItemViewHolder, leaving
 * every other row to FooterListAdapter. A row gets AttendanceItemViewHolder.rowLayoutId only when
 * the base reports its default type, and the same check decides whether onBindViewHolder binds the
 * row directly.
 */
package workplace.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.attendance.list.AttendanceItemViewHolder
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.items.ItemData
import me.obteno.io.architecture.kotlin.FooterListAdapter

/**
 * The listener is not passed to FooterListAdapter; it reaches only the AttendanceItemViewHolder
 * instances built in onCreateViewHolder.
 */
class WorkplaceItemAdapter(val listener: ResultListener) :
    FooterListAdapter<Any>(DiffCallback()) {

    /**
     * Items are untyped Any and are never reported as the same, so each submitted list replaces
     * every row.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's default item view type
        return when(super.getItemViewType(position)){
            // For example, an ItemData row yields rowLayoutId, while a null item or any other
            // object keeps the base type.
            626833 -> getItem(position)?.let {
                when(it){
                    is ItemData -> AttendanceItemViewHolder.rowLayoutId
                    else -> super.getItemViewType(position)
                }
            } ?: super.getItemViewType(position)
             else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // A null item at a default-typed position returns without binding the holder.
        if(super.getItemViewType(position) == 626833){
            val item = getItem(position)
            item?.let {
                holder.bind(item)
            }
            return
        }
        return super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return when(viewType){
            AttendanceItemViewHolder.rowLayoutId -> AttendanceItemViewHolder.create(parent, listener)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
