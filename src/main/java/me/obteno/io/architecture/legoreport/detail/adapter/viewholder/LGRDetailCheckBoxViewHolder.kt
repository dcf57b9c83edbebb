/*
 * Shows a LegoReportBlock as a check-box section card by handing the block to the data binding and
 * the header view, then flushing the bindings. Each bind builds a fresh nested CheckBoxAdapter,
 * and each row holder it creates gets the adapter's callback. When that callback runs, it clears
 * the block's error message, hides the error text and icon, and restores the plain background.
 * Items that are not a LegoReportBlock are ignored.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import databinding.CheckBoxBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.net.data.LegoReportBlock

class LGRDetailCheckBoxViewHolder(val binding: CheckBoxBinding) : BaseViewHolder2(binding.root) {
    lateinit var adapter: CheckBoxAdapter

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // A new adapter is built on every bind, so its callback captures this item; a recycled
            // holder's old adapter and callback are simply replaced.
            adapter = CheckBoxAdapter {
                // TextUtils.isEmpty treats null and "" alike, so the callback only changes the
                // views while an error is actually set and is a no-op on repeated calls.
                if (!TextUtils.isEmpty(item.errorMessage)) {
                    item.errorMessage = ""
                    binding.errorText.setVisibility(View.GONE)
                    binding.errorIcon.setVisibility(View.GONE)
                    binding.container.setBackgroundResource(R.drawable.xml_rect_r20_w)
                }
            }

            val block = item
            binding.block = block
            binding.header.bind(block)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setNestedScrollingEnabled(false)
            // Applies the binding expressions now rather than on the next frame, so the card has
            // its final content when RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): LGRDetailCheckBoxViewHolder {
            val binding =
                CheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return LGRDetailCheckBoxViewHolder(binding)
        }
    }

    /**
     * Row adapter for the check-box options; every row holder it creates receives the same
     * onErrorCleared callback.
     */
    inner class CheckBoxAdapter(val onErrorCleared: (() -> Unit)?) : ListAdapter<Any, CheckBoxItemViewHolder>(
        BaseListAdapter.DiffCallback()
    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CheckBoxItemViewHolder {
            return CheckBoxItemViewHolder.create(parent, onErrorCleared)
        }

        override fun onBindViewHolder(
            holder: CheckBoxItemViewHolder,
            position: Int
        ) {
            // Rows are bound only for non-null entries; a null entry leaves the holder showing
            // whatever it last held.
            val obj: Any? = getItem(position)
            if (obj != null) {
                holder.bind(obj)
            }
        }
    }
}
