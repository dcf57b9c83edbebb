/*
 * Binds a report block to a card whose nested list holds one text-input cell per entry. Each bind
 * stores the block's number-only value, builds a new inner adapter with a callback that clears the
 * block's error message and hides the error views, then applies the block to the data binding and
 * attaches the adapter. All cells share one layout, and each one receives both the callback and
 * the holder's numberText, which is read when the cell is created.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import dm.MultiTextBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.net.data.LegoReportBlock

/** Shows a [LegoReportBlock] with several text inputs in a nested list. */
class LGRDetailMultiTextViewHolder private constructor(val binding: MultiTextBinding) :
        BaseViewHolder2(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup): LGRDetailMultiTextViewHolder {
            val binding = MultiTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LGRDetailMultiTextViewHolder(binding)
        }
    }

    /**
     * Replaced on every bind, so the callback always refers to the block bound last.
     */
    lateinit var adapter: MultiTextAdapter

    /**
     * Falls back to "0" when the block's number-only field is null.
     */
    var numberText: String = "0"
        private set

    override fun bind(item: Any) {
        when (item) {
            is LegoReportBlock -> {
                numberText = item.TEXT_IS_NUMBER_ONLY ?: "0"

                // Clears the block's error state once an input reports a change
                adapter = MultiTextAdapter {
                    // The check makes the callback cheap to fire on every change, because it only
                    // does work while an error is shown.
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
                binding.recyclerView.isNestedScrollingEnabled = false
                // Forces the bindings to apply at once, so the card has this block's data before
                // the list measures it.
                binding.executePendingBindings()
            }
        }
    }

    inner class MultiTextAdapter(private val onBound: (() -> Unit)?) :
            ListAdapter<Any, MultiTextViewHolder>(BaseListAdapter.DiffCallback()) {

        override fun onBindViewHolder(holder: MultiTextViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTextViewHolder {
            // A single cell type is used, so viewType is ignored.
            return MultiTextViewHolder.create(parent, onBound = onBound, numberText = numberText)
        }
    }
}
