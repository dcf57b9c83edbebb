/*
 * Shows editable Widget rows, giving ZallaLinEditWidget rows their own holder and leaving the rest
 * to WidgetListAdapter. getItemViewType and onBindViewHolder both check for the base's default
 * type, and a row becomes a ZallaLinEditViewHolder only when the base reports that type.
 */
package workplace.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import zallalin.ZallaLinEditViewHolder

/**
 * Same row mapping as `ZallaLinEditAdapter`: `ZallaLinEditWidget` rows use
 * `ZallaLinEditViewHolder`, and everything else goes to the base.
 */
class WorkplaceEditAdapter(val listener: ResultListener) :
    WidgetListAdapter(DiffCallback(), listener) {

    /**
     * Every comparison returns false, so DiffUtil treats each row of a new list as new.
     */
    class DiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's default item view type
        return when(super.getItemViewType(position)){
            // The elvis fallback covers a null item, which keeps the base type; a
            // ZallaLinEditWidget row, for example, maps to ZallaLinEditViewHolder.layoutId.
            626833 -> getItem(position)?.let {
                when(it){
                    is ZallaLinEditWidget -> ZallaLinEditViewHolder.layoutId
                    else -> super.getItemViewType(position)
                }
            } ?: super.getItemViewType(position)
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Rows the base types as default are bound directly by their holder, including edit rows,
        // and all other rows go to the base binding.
        if(super.getItemViewType(position) == 626833){
            val item = getItem(position)
            item?.let {
                holder.bind(item)
            }
            return
        }
        return super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return when(viewType){
            // The listener goes to the base adapter, but the edit holder is created from the
            // parent alone.
            ZallaLinEditViewHolder.layoutId -> ZallaLinEditViewHolder.create(parent)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
