package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ApprovalDetailItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.ApprovalDetailModel

/**
 * Today's late and early-leave card. The listener goes into the binding at creation; bind only
 * swaps the item.
 */
class ItemCardHolder private constructor(val binding: ApprovalDetailItemBinding) : BindableItemHolder(binding.root) {
    /**
     * Only ApprovalDetailModel items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is ApprovalDetailModel -> {
                binding.setDetail(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ItemCardHolder {
            val binding = ApprovalDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setProfile(listener)
            }
            return ItemCardHolder(binding)
        }
    }
}
