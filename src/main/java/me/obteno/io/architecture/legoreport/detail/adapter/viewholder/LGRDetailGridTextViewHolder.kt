/*
 * Binds a report block to a card whose nested list shows text cells, using one of two cell layouts
 * chosen by the entry's type. Each bind stores the block's number-only value, builds a new inner
 * adapter with a callback that clears the block's error message and hides the error views, then
 * applies the block to the data binding and attaches the adapter. The inner adapter reads
 * numberText when it creates each cell, and only sub-column cells receive the error-clearing
 * callback.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import dm.GridTextBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportBlockSubCol

/** Shows a [LegoReportBlock] whose entries are listed in a nested list of text cells. */
class LGRDetailGridTextViewHolder private constructor(val binding: GridTextBinding) :
        BaseViewHolder2(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup): LGRDetailGridTextViewHolder {
            val binding = GridTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LGRDetailGridTextViewHolder(binding)
        }

    }

    /**
     * Replaced on every bind, so each block gets its own adapter whose callback is tied to that
     * block.
     */
    lateinit var adapter: GridTextAdapter

    /**
     * Copied from the block's number-only field on bind, falling back to "0" when that field is
     * null.
     */
    var numberText: String = "0"
        private set

    override fun bind(item: Any) {
        when (item) {
            is LegoReportBlock -> {
                numberText = item.TEXT_IS_NUMBER_ONLY ?: "0"

                // Clears the block's error state once a cell reports input
                adapter = GridTextAdapter {
                    // Acts only while a message is present, so later callbacks after the first do
                    // nothing.
                    if (!TextUtils.isEmpty(item.errorMessage)) {
                        item.errorMessage = ""
                        binding.errorTextView.visibility = View.GONE
                        binding.errorMarkView.visibility = View.GONE
                        binding.contentLayout.setBackgroundResource(R.drawable.xml_rect_r20_w)
                    }
                }

                binding.setBlock(item)
                binding.header.setBlock(item)
                binding.recyclerView.adapter = adapter
                // The nested list is laid out inside the outer list and does not scroll on its
                // own.
                binding.recyclerView.isNestedScrollingEnabled = false
                // Applies the bindings now instead of on the next frame, so the card is measured
                // with this block's data.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Inner so that cell creation reads the outer holder's current numberText.
     */
    inner class GridTextAdapter(private val onBound: (() -> Unit)?) :
            ListAdapter<Any, BaseViewHolder2>(BaseListAdapter.DiffCallback()) {

        // 4040: sub column cell, 4041: any other entry
        override fun getItemViewType(position: Int): Int {
            // A LegoReportBlockSubCol entry gives 4040 and every other entry gives 4041, so a list
            // mixing both kinds uses two cell layouts.
            return when (getItem(position)) {
                is LegoReportBlockSubCol -> 4040
                else -> 4041
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
            return when (viewType) {

                // Plain cells get no callback, so only sub-column cells can clear the block's
                // error.
                4041 -> PlainViewHolder.create(parent)

                else -> SubColViewHolder.create(parent, numberText = numberText, onBound = onBound)
            }
        }
    }
}
