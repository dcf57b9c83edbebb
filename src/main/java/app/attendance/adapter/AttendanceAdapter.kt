/*
 * Extends FooterListAdapter so that rows whose view type is 626833 are created and bound by
 * DetailItemViewHolder, while every other view type is passed to the superclass. The holder fills
 * one card layout from either a DetailRateItem or a DetailCountItem, showing a title, a logo
 * loaded through ImageUtils and a second line of text.
 */
package app.attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CardBinding
import app.collect.stats.DetailCountItem
import app.collect.stats.DetailRateItem
import app.image.ImageUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter

class AttendanceAdapter: FooterListAdapter(FooterListAdapter.DiffCallback()) {

    override fun onBindViewHolder2(holder: BindableItemHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Only view type 626833 is handled here, and onCreateViewHolder2 makes the holder for that
        // same type.
        if(viewType == 626833) {
            val item = getItem(position)
            // getItem can yield null, and then nothing is bound for this position.
            item?.let {
                holder.bind(it)
            }
        } else {
            super.onBindViewHolder2(holder, position)
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if(viewType == 626833) {
            DetailItemViewHolder.create(parent)
        }else{
            super.onCreateViewHolder2(parent, viewType)
        }
    }


    class DetailItemViewHolder(
        private val binding: CardBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {

            // An item of any other class matches neither branch, so the card keeps its earlier
            // values, but pending bindings still run.
            when(item) {
                is DetailRateItem -> {
                    binding.primaryText.text = item.title
                    ImageUtils.loadImage(context, item.logo, binding.icon)
                    binding.secondaryText.text = item.rateText
                }
                is DetailCountItem -> {
                    binding.primaryText.text = item.title
                    ImageUtils.loadImage(context, item.logo, binding.icon)
                    // The count text comes from the item's own formatCount, while the rate branch
                    // shows the stored rateText.
                    binding.secondaryText.text = item.formatCount()

                }
            }

            // Applies the new values right away instead of on the next scheduled binding pass, so
            // a recycled row does not briefly show old data.
            binding.executePendingBindings()
        }

        companion object {

            fun create(parent: ViewGroup): DetailItemViewHolder {
                // attachToParent is false because the RecyclerView attaches the row itself, and
                // the parent is still passed so its layout params are resolved.
                val binding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DetailItemViewHolder(binding, parent.context)
            }
        }
    }
}
