package app.widget.board

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.maternity.holder.BindableItemHolder
import app.binding.BoardWidgetBinding
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.widget.board.ActivityWidget

/**
 * Instances come only from Factory.create, so each holder owns a binding inflated against its
 * parent.
 */
class ActivityWidgetViewHolder private constructor(private val binding: BoardWidgetBinding) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        when (item) {
            is ActivityWidget -> {
                binding.setWidget(item)
                // Flushes the binding now so views hold this item's values before the icon tint
                // below is applied.
                binding.executePendingBindings()
                // Tint the icon with the step's color when one is set
                item.step?.stepColor?.let {
                    // parseColor throws IllegalArgumentException on a malformed color string; a
                    // null step or color clears any existing filter.
                    binding.iconImage.setColorFilter(Color.parseColor(it))
                } ?: binding.iconImage.clearColorFilter()
            }
            else -> {}
        }
    }

    companion object Factory {
        val layoutId = LayoutIds.activityWidget

        fun create(parent: ViewGroup): ActivityWidgetViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding = BoardWidgetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ActivityWidgetViewHolder(binding)
        }
    }
}
