/*
 * Shows a collapsible list of attendance details for one WorkHistories item. bind builds a fresh
 * DetailAdapter on a shared view pool and binds the item to the layout. onClick either toggles the
 * list and its arrow icon or forwards a help tap to the bound item. DetailAdapter creates
 * AttendanceViewHolder rows and tells each row whether it is the last one.
 */
package app.attendance.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContentListener
import app.maternity.holder.BindableItemHolder
import app.binding.RecyclerFragmentBinding
import app.chart.WorkHistories
import me.obteno.io.cps.R.layout as LayoutIds
import app.resources2.ResourceIds
import me.obteno.io.architecture.kotlin.FooterListAdapter
import util.Analysis
import me.obteno.io.cps.R

class ExpandableAttendanceHolder private constructor(
    private val binding: RecyclerFragmentBinding,
    val listener: ContentListener,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val context: Context
) : BindableItemHolder(binding.root), View.OnClickListener {
    /**
     * Replaced on every bind; reading it before the first bind throws.
     */
    lateinit var adapter: DetailAdapter

    override fun bind(item: Any) {
        when (item) {
            is WorkHistories -> {
                // item.modify drives showSchedule and item.isMyWorkHistory drives showAttendance.
                adapter = DetailAdapter(item.modify, item.isMyWorkHistory)
                // The shared pool lets the nested lists of different rows reuse each other's row
                // views.
                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                binding.recyclerView.adapter = adapter
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer one.
                binding.recyclerView.isNestedScrollingEnabled = false

                // The layout variable named adapter receives the item itself, which onClick later
                // reads for onHelpClick.
                binding.adapter = item
                binding.clickListener = this
                binding.executePendingBindings()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.detailToggle -> {
                // The list's visibility is the only expand state; each toggle logs an analytics
                // action and swaps the arrow icon to match.
                if (binding.recyclerView.visibility == View.VISIBLE) {
                    Analysis.MyAttTracker.log(Analysis.MyAtt.Action.DetailClose)
                    binding.recyclerView.visibility = View.GONE
                    binding.leftImage.setImageResource(R.drawable.icCollapsed)
                } else {
                    Analysis.MyAttTracker.log(Analysis.MyAtt.Action.DetailOpen)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.leftImage.setImageResource(R.drawable.icExpanded)
                }
            }

            R.id.helpButton -> {
                // Nothing happens if no item is bound or the item has no onHelpClick.
                binding.adapter?.onHelpClick?.invoke()
            }
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ContentListener,
            recycledViewPool: RecyclerView.RecycledViewPool
        ): ExpandableAttendanceHolder {
            val binding = RecyclerFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExpandableAttendanceHolder(binding, listener, recycledViewPool, parent.context)
        }
    }

    inner class DetailAdapter(
        private val showSchedule: Boolean,
        private val showAttendance: Boolean
    ) : ListAdapter<Any, AttendanceViewHolder>(FooterListAdapter.DiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceViewHolder {
            return AttendanceViewHolder.create(parent, listener)
        }

        override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
            // The last row is detected by comparing position + 1 with itemCount, and that flag is
            // passed on with both show options.
            getItem(position)?.let { holder.bind(it, position + 1 == itemCount, showSchedule, showAttendance) }
        }
    }
}
