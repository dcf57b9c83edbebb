package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProgressCircleBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.ActionItem

/**
 * A past day's late and early-leave card. The listener goes into the binding at creation; bind
 * only swaps the item.
 */
class ActionHolder private constructor(val binding: ProgressCircleBinding) : BindableItemHolder(binding.root) {
    /**
     * Only ActionItem items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is ActionItem -> {
                binding.setMember(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ActionHolder {
            val binding = ProgressCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setProfile(listener)
            }
            return ActionHolder(binding)
        }
    }
}
