/*
 * Shows an ApprovalStatusProgress as a horizontal, snapping RecyclerView of step rows inside an
 * outer list row. The first progress bind builds the inner ItemAdapter, layout manager, snap
 * helper and two decorations. Every bind then submits the steps and posts a scroll to the current
 * step. scrollTo reads offsetItemDecoration, so it needs that first bind to have run.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.approval.ApprovalStatusProgress
import app.binding.RecyclerListBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.ui.decoration.DividerDecoration
import app.ui.decoration.OffsetItemDecoration
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.cps.R

/**
 * Shows one ApprovalStatusProgress as a horizontal list of steps; the list is built once per
 * holder and later binds replace its steps and current step.
 */
class HorizontalScheduleViewHolder(
    val binding: RecyclerListBinding,
    val listener: ResultListener
) :
    BindableItemHolder(binding.root) {

    /**
     * Created on the first progress bind; the StatusViewHolders it builds receive this holder's
     * listener.
     */
    lateinit var adapter: ItemAdapter
    /**
     * Cleared after the first ApprovalStatusProgress bind, so a recycled holder sets up its list
     * only once.
     */
    private var needsBind = true
    /**
     * Its getOffset value is the offset scrollTo scrolls to; being lateinit, reading it before the
     * first progress bind throws.
     */
    lateinit var offsetItemDecoration: OffsetItemDecoration


    override fun bind(item: Any) {
        // Any other item type leaves the view untouched.
        if (item is ApprovalStatusProgress) {
            if (needsBind) {
            adapter = ItemAdapter()
            offsetItemDecoration = OffsetItemDecoration(binding.root.context)
            val linearLayoutManager = LinearLayoutManager(
                binding.root.context
            )
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            binding.list.setLayoutManager(linearLayoutManager)
            binding.list.adapter = adapter
            binding.list.isNestedScrollingEnabled = false
            // Snaps the nearest step into place when a horizontal fling or drag ends.
            val snapHelper =
                LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.list)
            binding.list.addItemDecoration(
                offsetItemDecoration
            )
            binding.list.addItemDecoration(
                DividerDecoration(
                    binding.root.context,
                    R.id.divider
                )
            )
            }

            // toList hands the adapter a separate list, since ListAdapter ignores a resubmission
            // of the list instance it already holds.
            adapter.submitList(item.items.toList())
            // Posted rather than called directly, so the scroll runs on a later main-thread turn
            // after this bind returns.
            binding.list.post { scrollTo(item.currentStep) }

            binding.item = item
            // Applies the binding now instead of on the next frame, so the row has its content
            // when it is measured.
            binding.executePendingBindings()
            needsBind = false
        }
    }

    fun scrollTo(position: Int) {
        val layoutManager = binding.list.getLayoutManager() as LinearLayoutManager
        if (layoutManager.canScrollHorizontally()) {
            layoutManager.scrollToPositionWithOffset(position, offsetItemDecoration.getOffset())
        }
    }

    companion object {

        const val SPACING_DP = 8

        /**
         * The listener goes to the layout's filter variable and is also kept by the holder, so
         * ItemAdapter can pass it to its rows.
         */
        fun create(parent: ViewGroup, listener: ResultListener): HorizontalScheduleViewHolder {
            val binding = RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.filter = listener
            return HorizontalScheduleViewHolder(binding, listener)
        }

    }

    /**
     * Inner so onCreateViewHolder can reach the outer listener; every view type gets a
     * StatusViewHolder.
     */
    inner class ItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(FooterListAdapter.DiffCallback()) {
        fun bindItem(holder: BindableItemHolder, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return StatusViewHolder.create(parent, listener)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BindableItemHolder, position)
        }
    }

}
