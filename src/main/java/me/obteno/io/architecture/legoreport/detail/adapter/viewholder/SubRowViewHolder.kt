/*
 * Binds a LegoReportBlockSubRow, together with the current ScreenProviderHolder.screenType, into
 * the sub-row layout; any other item type is ignored and the previous content stays.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportSubRowBinding
import app.maternity.holder.BindableItemHolder
import screen.ScreenProviderHolder
import me.obteno.io.net.data.LegoReportBlockSubRow

class SubRowViewHolder private constructor(private val binding: ReportSubRowBinding)
    : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SubRowViewHolder {
            val binding = ReportSubRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubRowViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubRow) {
            binding.setSubRow(item)
            // The position variable receives screenType, not the holder's adapter position.
            binding.setPosition(ScreenProviderHolder.screenType)
            binding.executePendingBindings()
        }
    }
}
