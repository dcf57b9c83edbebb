/*
 * Shows a report block whose children are listed in an inner RecyclerView, picking a row type for
 * each child. bind records the block's number-only setting, builds a new ChildAdapter and attaches
 * it. Children of type LegoReportBlockSubCol become EditableColumnViewHolder rows, given that
 * setting and a callback that clears the block's error state. Any other child becomes a
 * SubRowViewHolder.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ReportBlockBinding15
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportBlockSubCol
import app.resources2.ResourceIds
import me.obteno.io.cps.R

/*
    하위 컬럼/행 블록을 중첩 리스트로 표시
*/
class NestedColViewHolder(val binding: ReportBlockBinding15) : BindableItemHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup): NestedColViewHolder {
            val binding = ReportBlockBinding15.inflate(LayoutInflater.from(parent.context), parent, false)
            return NestedColViewHolder(binding)
        }

        @JvmStatic
        fun clearErrorMessage(item: Any, holder: NestedColViewHolder) {
            val block = item as LegoReportBlock
            if (!TextUtils.isEmpty(block.errorMessage)) {
                block.errorMessage = ""
                holder.binding.mTitleView.visibility = View.GONE
                holder.binding.mIconView.visibility = View.GONE
                holder.binding.mContainer.setBackgroundResource(R.drawable.blockBackground)
            }
        }
    }

    lateinit var adapter: ChildAdapter
    /**
     * ChildAdapter reads this when it creates editable rows; it falls back to "0" when the block
     * has no TEXT_IS_NUMBER_ONLY.
     */
    var numberText = "0"
        private set

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            numberText = item.TEXT_IS_NUMBER_ONLY ?: "0"
            // A new adapter on each bind means its callback captures the block just bound.
            adapter = ChildAdapter {
                clearErrorMessage(item, this)
            }

            binding.setReportBlock(item)
            binding.mHeader.setReportBlock(item)

            binding.mRecyclerView.adapter = adapter
            // Turns off nested scrolling for the inner list, so it does not run its own nested
            // scroll inside the outer list.
            binding.mRecyclerView.isNestedScrollingEnabled = false
            binding.executePendingBindings()
        }
    }

    inner class ChildAdapter(private val clickAction: () -> Unit) : ListAdapter<Any, BindableItemHolder>(
        FooterListAdapter.DiffCallback()
    ) {
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * A LegoReportBlockSubCol gives 4040 and any other item gives 4041; for example, [SubCol,
         * row] gives 4040 then 4041.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) is LegoReportBlockSubCol) {
                4040
            } else {
                4041
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // Any type other than 4041 gets an editable column, so 4040 maps to
            // EditableColumnViewHolder and 4041 maps to SubRowViewHolder.
            return if (viewType != 4041) {
                EditableColumnViewHolder.create(parent, numberText) {
                    clickAction()
                }
            } else {
                SubRowViewHolder.create(parent)
            }
        }


        private fun bindItem(holder: BindableItemHolder, position: Int) {
            getItem(position)?.let {
                holder.bind(it)
            }
        }
    }
}
