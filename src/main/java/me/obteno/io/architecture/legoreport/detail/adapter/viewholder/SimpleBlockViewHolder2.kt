/*
 * Binds a report block to the ReportBlockBinding4 layout and applies it at once; items that are
 * not a LegoReportBlock leave the row as it was.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding4
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.LegoReportBlock

class SimpleBlockViewHolder2 private constructor(private val binding: ReportBlockBinding4) : BindableItemHolder(binding.root) {

    companion object {

        /**
         * Inflates without attaching to parent, since RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup): SimpleBlockViewHolder2 {
            val binding = ReportBlockBinding4.inflate(LayoutInflater.from(parent.context), parent, false)

            return SimpleBlockViewHolder2(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.setBlock(item)
            binding.executePendingBindings()
        }
    }
}
