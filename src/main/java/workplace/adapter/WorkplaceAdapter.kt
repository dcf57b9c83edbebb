/*
 * Shows a list of Widget rows in a RecyclerView and routes WorkplaceWidget and ZallaLinWidget rows
 * to their own holders. getItemViewType replaces the base's default type with a holder layout id,
 * and onCreateViewHolder turns that id back into the holder, built with the shared listener.
 * onBindViewHolder binds default-typed rows itself and leaves the rest to WidgetListAdapter.
 */
package workplace.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.zallalin.ZallaLinWidget
import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget
import me.obteno.io.architecture.widget.utils.Widget
import zallalin.ZallaLinViewHolder
import zallalin.WorkplaceWidgetViewHolder

/**
 * Read-only workplace list that maps `WorkplaceWidget` and `ZallaLinWidget` rows to their own
 * holders.
 */
class WorkplaceAdapter(val listener: ResultListener) :
    WidgetListAdapter(DiffCallback(), listener) {

    /**
     * Both checks return false, so DiffUtil pairs no old row with a new one, and each submitted
     * list replaces every row.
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
        return when (super.getItemViewType(position)) {
            // For example, a WorkplaceWidget at this position yields
            // WorkplaceWidgetViewHolder.layoutId, while a null item or any other widget falls to
            // else and keeps the base type.
            626833 -> getItem(position).let {
                when (it) {
                    is WorkplaceWidget -> WorkplaceWidgetViewHolder.layoutId
                    is ZallaLinWidget -> ZallaLinViewHolder.layoutId
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // This checks the base type, not the overridden one, so rows mapped to the custom holders
        // are still bound here; a null item leaves the holder unbound.
        if (super.getItemViewType(position) == 626833) {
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
        // viewType is the value returned by getItemViewType, so the holder layout ids double as
        // view types.
        return when (viewType) {
            WorkplaceWidgetViewHolder.layoutId -> WorkplaceWidgetViewHolder.create(
                parent,
                listener
            )
            ZallaLinViewHolder.layoutId -> ZallaLinViewHolder.create(
                parent,
                listener
            )
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
