package me.obteno.io.architecture.approvalV2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import app.binding.ApprovalItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy

/**
 * Pending approvals of one menu type. Rows report taps to the listener (the view model); in check
 * mode every row shows its check box.
 */
class ApprovalV2Adapter(private val listener: ResultListener, private val menuType: Int) :
    FooterPagedListAdapter<ApprovalLegacy>(FooterPagedListAdapter.DiffCallback()) {

    private var checkMode = false

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        notifyDataSetChanged()
    }

    fun setNetworkState(state: NetworkState?) = setLoadState(state)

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
            getItem(position)?.let { (holder as ItemViewHolder).bind(it, menuType, checkMode) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class ItemViewHolder(val binding: ApprovalItemBinding2) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            // The row's name and photo are the applicant's, whose fields the request carries.
            binding.setApproval(item as ApprovalLegacy)
            binding.setUser(item)
            binding.executePendingBindings()
        }

        /** The binding's `position` is the tab index the row's texts are chosen by (the menu type). */
        fun bind(item: ApprovalLegacy, tabIndex: Int, checkMode: Boolean) {
            binding.setPosition(tabIndex)
            binding.checkBox.visibility = if (checkMode) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = item.isChecked
            bind(item)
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
