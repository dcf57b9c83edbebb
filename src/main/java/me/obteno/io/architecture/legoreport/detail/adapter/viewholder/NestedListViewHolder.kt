/*
 * Shows a report block whose child input rows are listed in an inner RecyclerView. bind stores the
 * block's number-only setting, creates a new ChildAdapter tied to this block and attaches it to
 * the recycler. Every child row is a SubRowInputViewHolder, built with that setting and a callback
 * that clears the block's error message and its error styling.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ReportBlockBinding19
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.net.data.LegoReportBlock
import app.resources2.ResourceIds
import me.obteno.io.cps.R

/*
    하위 입력 행을 중첩 리스트로 표시
*/
class NestedListViewHolder(val binding: ReportBlockBinding19) : BindableItemHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): NestedListViewHolder {
            val binding = ReportBlockBinding19.inflate(LayoutInflater.from(parent.context), parent, false)
            return NestedListViewHolder(binding)
        }

        @JvmStatic
        fun clearErrorMessage(item: Any, holder: NestedListViewHolder) {
            val block = item as LegoReportBlock
            if (!TextUtils.isEmpty(block.errorMessage)) {
                block.errorMessage = ""
                holder.binding.textView.visibility = View.GONE
                holder.binding.morekIcon.visibility = View.GONE
                holder.binding.container.setBackgroundResource(R.drawable.blockBackground)
            }
        }
    }

    lateinit var adapter: ChildAdapter
    var numberText = "0"
        private set

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            numberText = item.TEXT_IS_NUMBER_ONLY ?: "0"
            // The adapter is rebuilt on each bind so its callback captures the block just bound,
            // not one from an earlier bind of this reused holder.
            adapter = ChildAdapter {
                clearErrorMessage(item, this)
            }

            binding.setReport(item)
            binding.header.setReportBlock(item)

            // Nested scrolling is switched off so the inner list does not run its own nested
            // scroll inside the outer list.
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.executePendingBindings()
        }
    }

    inner class ChildAdapter(private val clickAction: () -> Unit) : ListAdapter<Any, SubRowInputViewHolder>(
        FooterListAdapter.DiffCallback()
    ) {
        override fun onBindViewHolder(holder: SubRowInputViewHolder, position: Int) {
            getItem(position)?.let {
                holder.bind(it)
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubRowInputViewHolder {
            // numberText is read when the row is created, so new rows use the value set by the
            // latest bind.
            return SubRowInputViewHolder.create(parent, numberText) {
                clickAction()
            }
        }
    }
}
