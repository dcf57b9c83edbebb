package me.obteno.io.architecture.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

/**
 * The spacer row (list_item_header_20_v2) between the group trees' leading row and their groups,
 * in the given colour.
 */
class GroupHeaderViewHolder private constructor(parent: ViewGroup, @ColorRes color: Int) :
    BindableItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_header_20_v2, parent, false)
    ) {

    init {
        itemView.setBackgroundColor(ContextCompat.getColor(parent.context, color))
    }

    override fun bind(item: Any) {}

    companion object {
        fun create(parent: ViewGroup, @ColorRes color: Int) = GroupHeaderViewHolder(parent, color)
    }
}
