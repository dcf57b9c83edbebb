/*
 * Shows a list of SegmentData rows in one of two layouts, picked by the view model's
 * valueViewPermitted flag each time a holder is created. The list is diffed by
 * SegmentDiffCallback. On each bind the item is first set up with the view model's percentUnit and
 * then handed, with the view model, to whichever holder type was created. Only the detailed holder
 * colours its progress view by achievement rate.
 */
package app.tam.segments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SegmentResultBinding
import app.binding.TamResultBinding2
import me.obteno.io.IOApp
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel
import me.obteno.io.net.data.SegmentData

class SegmentAdapter(private val viewModel: TAMResultViewModel)
    : ListAdapter<SegmentData, RecyclerView.ViewHolder>(
        SegmentDiffCallback()
) {
    /**
     * viewType is ignored, so the layout depends only on the flag's value when a holder is
     * inflated; holders created earlier keep their layout even if the flag later changes.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        return if(viewModel.valueViewPermitted) {
            SegmentViewHolder.factory(parent)
        }
        else {
            SegmentSummaryViewHolder.factory(parent)
        }
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        // setup runs on the list's own item object on every bind, so it is repeated each time the
        // row is rebound, always with the current percentUnit.
        val item = getItem(position).apply {
            setup(viewModel.percentUnit)
        }
        // The when has no else branch, so any other holder type would go unbound. Only these two
        // types are created above.
        when(holder) {
            is SegmentSummaryViewHolder -> holder.bindSummary(viewModel, item)
            is SegmentViewHolder -> holder.bindSegment(viewModel, item)
        }
    }

    class SegmentViewHolder(private val binding : TamResultBinding2) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun factory(parent : ViewGroup) : SegmentViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = TamResultBinding2.inflate(inflater, parent, false)
                return SegmentViewHolder(binding)
            }
        }

        fun bindSegment(viewModel: TAMResultViewModel, item : SegmentData) {
            binding.resultViewModel = viewModel
            binding.segment = item

            // Rates below 50 use themeColor32, rates from 50 up to but not including 80 use
            // themeColor28, and all others use themeColor01. For example, 65 gets themeColor28 and
            // exactly 80 gets themeColor01. A NaN rate fails both comparisons and also gets
            // themeColor01.
            if(item.ACHIEVE_RATE < 50F) {
                binding.progressView.setColorOn(IOApp.themeColor32)
            }
            else if(item.ACHIEVE_RATE < 80F) {
                binding.progressView.setColorOn(IOApp.themeColor28)
            }
            else {
                binding.progressView.setColorOn(IOApp.themeColor01)
            }
            // Applies the bound values now rather than on the next frame, so a recycled row never
            // shows the previous segment's data.
            binding.executePendingBindings()
        }
    }

    class SegmentSummaryViewHolder(private val binding : SegmentResultBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun factory(parent : ViewGroup) : SegmentSummaryViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SegmentResultBinding.inflate(inflater, parent, false)
                return SegmentSummaryViewHolder(binding)
            }
        }

        /**
         * Sets the same two binding variables as the detailed holder but with no rate-based
         * colouring.
         */
        fun bindSummary(viewModel: TAMResultViewModel, item : SegmentData) {
            binding.viewModel = viewModel
            binding.segment = item
            binding.executePendingBindings()
        }
    }
}
