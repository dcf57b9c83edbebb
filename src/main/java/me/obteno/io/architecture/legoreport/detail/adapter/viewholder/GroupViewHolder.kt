/*
 * Binds a LegoReportBlock group whose choices are shown in a nested RecyclerView. Each bind builds
 * a new NestedAdapter and passes it a callback that clears this group's error display. The adapter
 * hands that callback to every ChoiceItemViewHolder it creates, so a choice item can clear the
 * group's error without knowing about the group. Nested scrolling is turned off so the inner list
 * moves with the outer one.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ReportBlockBinding12
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.net.data.LegoReportBlock
import app.resources2.ResourceIds
import me.obteno.io.cps.R

class GroupViewHolder(private val binding: ReportBlockBinding12) : BindableItemHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup): GroupViewHolder {
            val binding = ReportBlockBinding12.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupViewHolder(binding)
        }
    }

    /**
     * Assigned on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: NestedAdapter


    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            // Clears the block's error state when invoked by a choice item
            adapter = NestedAdapter({
                // Does nothing when there is no error, so repeated calls from choice items are
                // harmless. Otherwise it hides the title and icon and restores the default
                // background.
                if (!TextUtils.isEmpty(item.errorMessage)) {
                    item.errorMessage = ""
                    binding.titleView.visibility = View.GONE
                    binding.imageView.visibility = View.GONE
                    binding.container.setBackgroundResource(R.drawable.inputBackground)
                }
            })
            binding.setReport(item)
            binding.contentView.setReportBlock(item)
            // Each bind attaches a new adapter, so rows from a recycled holder's previous group
            // are not reused.
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.executePendingBindings()
        }
    }

    /**
     * As an inner class it holds the outer holder. Items are compared with FooterListAdapter's
     * DiffCallback.
     */
    inner class NestedAdapter(val onClearError: () -> Unit) :
        ListAdapter<Any, ChoiceItemViewHolder>(FooterListAdapter.DiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceItemViewHolder {
            return ChoiceItemViewHolder.create(parent, onClearError)
        }

        override fun onBindViewHolder(holder: ChoiceItemViewHolder, position: Int) {
            bindItem(holder, position)
        }

        fun bindItem(holder: ChoiceItemViewHolder, position: Int) {
            // Null entries are skipped, which leaves that holder showing whatever it was last
            // bound to.
            getItem(position)?.let {
                holder.bind(it)
            }
        }
    }
}
