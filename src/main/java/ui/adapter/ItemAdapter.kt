/*
 * Shows stat rows in a list that can have a footer. Ordinary rows use a card with a title, a logo
 * and a rate or count subtitle, and every other view type is left to FooterListAdapter. Both
 * onCreateViewHolder and onBindViewHolder test the ORDINARY_ITEM code, so a row takes this path
 * only when the base getItemViewType returns 626833.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LeaderCardBinding
import app.collect.stats.FMDetailCountItem
import app.collect.stats.FMDetailRateItem
import app.image.ImageUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter

class ItemAdapter : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {
    private companion object {
        // 普通条目的 viewType
        private const val ORDINARY_ITEM = 626833
    }

    class ItemViewHolder(
        val binding: LeaderCardBinding,
        val context: Context,
    ) : BindableItemHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ItemViewHolder {
                // Inflates without attaching to the parent, because RecyclerView adds the view
                // itself.
                val binding = LeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemViewHolder(binding, parent.context)
            }
        }

        /**
         * Items that are neither FMDetailRateItem nor FMDetailCountItem keep the old row's text and
         * image.
         */
        override fun bind(item: Any) {
            if (item is FMDetailRateItem) {
                binding.titleText.text = item.title
                ImageUtils.loadImage(context, item.logo, binding.image)
                binding.subtitleText.text = item.getRateText()
            } else if (item is FMDetailCountItem) {
                binding.titleText.text = item.title
                ImageUtils.loadImage(context, item.logo, binding.image)
                binding.subtitleText.text = item.formatCount()
            }

            // Applies the pending binding changes now rather than at the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Int.hashCode returns the value itself, so this compares against 626833.
        if (super.getItemViewType(position) == ORDINARY_ITEM.hashCode()) {
            // A null item from getItem leaves the holder unbound.
            getItem(position)?.let { holder.bind(it) }
            return
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        if (viewType == ORDINARY_ITEM.hashCode()) {
            return ItemViewHolder.create(parent)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
