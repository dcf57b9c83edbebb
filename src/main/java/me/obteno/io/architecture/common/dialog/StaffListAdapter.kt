/*
 * Feeds an untyped item list into a RecyclerView: each row's holder comes from
 * UpdateNoticeViewHolder.create, and the item at that position goes to the holder's bind.
 */
package me.obteno.io.architecture.common.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StaffListAdapter() :
    RecyclerView.Adapter<UpdateNoticeViewHolder>() {

    val items = arrayListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItem(holder: UpdateNoticeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateNoticeViewHolder {
        return UpdateNoticeViewHolder.create(parent)
    }

    /**
     * Clearing before adding makes this a full replacement, and notifyDataSetChanged redraws every
     * row.
     */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UpdateNoticeViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
