/*
 * Turns a ListItem.MarginItem into vertical blank space by resizing the spacer view's height. The
 * size is given in dp and converted to pixels on every bind.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.SimpleViewBinding
import me.obteno.io.cps.R.layout as LayoutIds
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils

/**
 * 간격 조절 View Holder
 */
class SpacerViewHolder private constructor(val binding: SimpleViewBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        (item as ListItem.MarginItem).let {
            // A fresh LayoutParams is set on every bind because holders are recycled, and a row
            // reused for a different MarginItem must take the new height. The width always fills
            // the parent.
            binding.spacer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(it.size)
            )
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        val layoutResId: Int = LayoutIds.itemSpacer

        fun create(parent: ViewGroup): SpacerViewHolder {
            return SimpleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                SpacerViewHolder(this)
            }
        }
    }
}
