/*
 * Shows one LegoReportBlock as a row whose nested RecyclerView holds the block's sub-items. create
 * inflates the binding and builds the holder. bind stores the block, installs an inner
 * BlockListAdapter on the first call only, and passes the block to the row binding and its header
 * binding. The inner adapter picks the kind of sub-item holder from
 * ScreenProviderHolder.screenType, and gives input holders a callback that reads currentBlock.
 * That callback blanks the block's error message and hides the error title and icon.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ReportBlockBinding13
import app.maternity.holder.BindableItemHolder
import screen.ScreenProviderHolder
import app.resources2.ResourceIds
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.cps.R

class BlockViewHolder2 private constructor(private val binding: ReportBlockBinding13,
                                           private val fragment: LGRDetailFragment)
    : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   baseFragment: LGRDetailFragment): BlockViewHolder2 {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = ReportBlockBinding13.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockViewHolder2(binding, baseFragment)
        }
    }

    /**
     * Public and lateinit: it is assigned only on the first bind with a LegoReportBlock, and
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BlockListAdapter

    private lateinit var currentBlock: LegoReportBlock

    /**
     * Items that are not a LegoReportBlock are ignored, so the views keep whatever was bound last.
     */
    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // The inner adapter is created once per holder and kept across rebinds; the
            // error-clearing callback therefore reads the block currently bound to this holder.
            currentBlock = item
            if (!::adapter.isInitialized) {
                // Clears the block's error state once a sub-item reports a change
                adapter = BlockListAdapter(fragment, {
                    val block: LegoReportBlock = currentBlock
                    // After the first clear the message is empty, so later callbacks skip the view
                    // updates until a block with an error is bound again.
                    if (!TextUtils.isEmpty(block.errorMessage)) {
                        block.errorMessage = ""
                        binding.titleText.visibility = View.GONE
                        binding.icon.visibility = View.GONE
                        binding.rowContainer.setBackgroundResource(R.drawable.rowBackground)
                    }
                })
                binding.recyclerView.adapter = adapter
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                binding.recyclerView.isNestedScrollingEnabled = false
            }
            binding.report = item
            binding.headerBinding.setReportBlock(item)
            // Applies the binding at once rather than on the next frame, so the row is measured
            // with the new block.
            binding.executePendingBindings()
        }
    }

    /**
     * Sub-items are compared with FooterListAdapter.DiffCallback whenever a new list is submitted.
     */
    inner class BlockListAdapter(private val baseFragment: LGRDetailFragment,
                                 private val onErrorCleared: () -> Unit)
        : ListAdapter<Any, BindableItemHolder>(FooterListAdapter.DiffCallback()) {

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            // A null entry is skipped, and its holder keeps the content it showed before.
            getItem(position)?.let {
                holder.bind(it)
            }
        }

        /**
         * viewType is ignored, so every holder this adapter creates is the same kind, chosen from
         * screenType at creation time; for screenType 0, image holders are made and they get no
         * error callback.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
                when (ScreenProviderHolder.screenType) {
                    0 -> SubCheckImageViewHolder.create(parent, baseFragment)
                    else -> SubCheckInputViewHolder.create(parent, baseFragment, onErrorCleared)
                }
    }
}
