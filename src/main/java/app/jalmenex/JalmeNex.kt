/*
 * Lists widgets in a RecyclerView, sending items of base view type 626833 that are
 * MaternityItemWidget instances to MaternityItemViewHolder and all others to WidgetListAdapter's
 * handling. getItemViewType picks the layout id, onCreateViewHolder maps it to a holder, and
 * onBindViewHolder binds it.
 */
package app.jalmenex

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.maternity.viewtype.MaternityItemViewHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget
import me.obteno.io.architecture.widget.utils.Widget

class JalmeNex(val listener2: ResultListener) : WidgetListAdapter(WidgetDiffCallback(),listener2) {

    override fun getItemViewType(position: Int): Int =
        if (super.getItemViewType(position) == 626833 && getItem(position) is MaternityItemWidget) MaternityItemViewHolder.layoutId
        else super.getItemViewType(position)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Checks the base type, not the overridden one, so any item the base adapter types as
        // 626833 is bound here through holder.bind, and a null item is skipped.
        if (super.getItemViewType(position) == 626833) (getItem(position) as Widget?)?.let{holder.bind(it)}
        else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder = when (viewType) {
        MaternityItemViewHolder.layoutId -> MaternityItemViewHolder.create(parent,listener2)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    // Always reports items as different, so every update rebinds
    class WidgetDiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean = false

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean = false
    }
}
