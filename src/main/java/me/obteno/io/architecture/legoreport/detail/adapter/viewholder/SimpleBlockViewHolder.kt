/*
 * Binds a report block to a simple data-binding layout with no extra wiring; items that are not a
 * LegoReportBlock are ignored.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LegoReportBlockBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.LegoReportBlock

class SimpleBlockViewHolder(val binding: LegoReportBlockBinding) : BindableItemHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): SimpleBlockViewHolder {
            val binding =
                LegoReportBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleBlockViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.item = item
            // Applies the bound values at once rather than on the next frame, so the reused view
            // shows this item before it is laid out.
            binding.executePendingBindings()
        }
    }
}
