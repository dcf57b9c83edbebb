package me.obteno.io.architecture.approvalV2.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import app.binding.ApprovalItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.net.data.ApprovalLegacy

/**
 * Processed approvals of one menu type (menu) for the leader or, in staff mode, the applicant.
 * Rows report taps to the listener (the view model), which opens the request's detail.
 */
class ApprovalHistoryAdapter(
    private val listener: ResultListener,
    private val menu: Int,
    private val staffMode: Boolean
) : FooterPagedListAdapter<ApprovalLegacy>(FooterPagedListAdapter.DiffCallback()) {

    /** The list binding adapter (submitApprovalList) hands the pages over untyped. */
    @Suppress("UNCHECKED_CAST")
    fun submitPagedList(list: PagedList<Any>) = submitList(list as PagedList<ApprovalLegacy>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            // view type of the approval rows
            626833 -> ItemViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 626833) {
            getItem(position)?.let {
                (holder as ItemViewHolder).binding.setPosition(position)
                holder.bind(it)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class ItemViewHolder(val binding: ApprovalItemBinding2) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            // History rows are never checked.
            binding.checkBox.visibility = View.GONE
            // The row's name and photo are the applicant's, whose fields the request carries.
            binding.setApproval(item as ApprovalLegacy)
            binding.setUser(item)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): ItemViewHolder {
                val binding = ApprovalItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setItem(listener)
                return ItemViewHolder(binding)
            }
        }
    }
}
