/*
 * Shows one report block through ReportBlockBinding9, handing the same block to the root binding
 * and to its header binding; bind ignores any item that is not a LegoReportBlock.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding9
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.LegoReportBlock

class BlockViewHolder private constructor(private val binding: ReportBlockBinding9) : BindableItemHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): BlockViewHolder {
            val binding = ReportBlockBinding9.inflate(LayoutInflater.from(parent.context), parent, false)

            return BlockViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.setReportBlock(item)
            binding.headerBinding.setReportBlock(item)
            // Applies both bindings now instead of on the next frame.
            binding.executePendingBindings()
        }
    }
}
