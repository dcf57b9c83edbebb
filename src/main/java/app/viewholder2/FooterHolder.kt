package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.WorkplaceStatsSection

/**
 * Abnormal-attendance section with five counts. The listener goes into the binding at creation;
 * bind only swaps the item.
 */
class FooterHolder private constructor(val binding: FeatureItemBinding) : BindableItemHolder(binding.root) {
    /**
     * Only WorkplaceStatsSection items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is WorkplaceStatsSection -> {
                binding.setViewModel(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): FooterHolder {
            val binding = FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setPresenter(listener)
            }
            return FooterHolder(binding)
        }
    }
}
