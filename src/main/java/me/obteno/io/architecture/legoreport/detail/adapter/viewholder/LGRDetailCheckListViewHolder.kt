/*
 * Shows a LegoReportBlock as a check-list card whose nested rows are either check-list items or
 * drop-down pickers, chosen by AbTestConfig.variant(). Unlike the check-box holder, the nested
 * adapter and RecyclerView setup are done once per holder on its first bind; later binds only swap
 * the block on the binding and the header. The fragment comes in through the factory and is passed
 * down to every row holder. Only the drop-down picker rows receive the error-clearing callback, so
 * only they can clear the card's error state.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import databinding.CheckListBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import abtest.AbTestConfig

import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.cps.R
import me.obteno.io.net.data.LegoReportBlock

class LGRDetailCheckListViewHolder(
    val binding: CheckListBinding,
    private val fragment: LGRDetailFragment
) : BaseViewHolder2(binding.root) {

    lateinit var adapter: CheckListAdapter

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // The callback reads the block currently bound, so after recycling,
            // clearing the error resets errorMessage on the block now shown.
            if (!this::adapter.isInitialized) {
                adapter = CheckListAdapter(fragment) {
                    // Read when the callback runs, not when it is created, so binding.block is
                    // whatever block the holder shows at that moment and may still be null.
                    val shown = binding.block
                    if (shown != null && !TextUtils.isEmpty(shown.errorMessage)) {
                        shown.errorMessage = ""
                        binding.errorText.setVisibility(View.GONE)
                        binding.errorIcon.setVisibility(View.GONE)
                        binding.container.setBackgroundResource(R.drawable.xml_rect_r20_w)
                    }
                }
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setNestedScrollingEnabled(false)
            }
            val block = item
            // Setting the block after the adapter is fine, because the callback looks up
            // binding.block lazily.
            binding.block = block
            binding.header.bind(block)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            baseFragment: LGRDetailFragment
        ): LGRDetailCheckListViewHolder {
            val binding =
                CheckListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return LGRDetailCheckListViewHolder(binding, baseFragment)
        }
    }

    inner class CheckListAdapter(
        val baseFragment: LGRDetailFragment,
        val onErrorCleared: (() -> Unit)?,
    ) : ListAdapter<Any, BaseViewHolder2>(
        BaseListAdapter.DiffCallback()
    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder2 {
            // viewType is ignored. The row kind depends only on variant(): 0 gives check-list
            // items that get just the fragment, and any other value gives drop-down pickers wired
            // to onErrorCleared.
            if (AbTestConfig.variant() == 0) {
                return CheckListItemViewHolder.create(parent, baseFragment)
            } else {
                return DropDownPickerViewHolder.create(parent, baseFragment, onErrorCleared)
            }
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder2,
            position: Int
        ) {
            // Null entries are skipped, leaving that holder's previous content in place.
            val obj: Any? = getItem(position)
            if (obj != null) {
                holder.bind(obj)
            }
        }
    }
}
