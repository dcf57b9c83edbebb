/*
 * A widget list adapter that routes three widget classes (edit, check-in title and check-in
 * timeline) to dedicated view holders, while all other widgets fall through to
 * `WidgetListAdapter`. Each class is mapped to its holder's layout id in `getItemViewType`, and
 * `onCreateViewHolder` turns that id back into the matching holder. Items that the base adapter
 * types as 626833 are bound directly by `holder.bind`.
 */
package app.checkin

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import me.obteno.io.architecture.widget.zallalin.CheckInTitleWidget
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import zallalin.CheckInTimelineViewHolder
import zallalin.CheckInTitleViewHolder
import zallalin.ZallaLinEditViewHolder

class WidgetAdapter(
    private val listener: ResultListener
) : WidgetListAdapter(object : DiffUtil.ItemCallback<Widget>() {
    /**
     * As in `CheckInTimelineAdapter`, both checks return false, so each new list is handled as
     * all-new items with full rebinding.
     */
    override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
        return false
    }
}, listener) {

    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            626833 -> {
                // The widget's runtime class picks the layout id; for example, a
                // `CheckInTitleWidget` at base type 626833 yields
                // `CheckInTitleViewHolder.layoutId`, which `onCreateViewHolder` later receives as
                // `viewType`.
                when (getItem(position)) {
                    is ZallaLinEditWidget -> {
                        ZallaLinEditViewHolder.layoutId
                    }

                    is CheckInTitleWidget -> {
                        CheckInTitleViewHolder.layoutId
                    }

                    is CheckInTimelineWidget -> {
                        CheckInTimelineViewHolder.layoutId
                    }

                    else -> {
                        // An unrecognised widget keeps 626833, and the base adapter must then
                        // create its holder.
                        super.getItemViewType(position)
                    }
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Binding ignores the remapped id, so all three custom holders are bound here through the
        // shared `bind` call.
        when (super.getItemViewType(position)) {
            626833 -> {
                (getItem(position) as? Widget)?.run { holder.bind(this) }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // Each branch must match an id returned by `getItemViewType`; an id missing here falls to
        // the base adapter.
        return when (viewType) {
            ZallaLinEditViewHolder.layoutId -> {
                ZallaLinEditViewHolder.create(parent)
            }

            CheckInTitleViewHolder.layoutId -> {
                CheckInTitleViewHolder.create(parent)
            }

            CheckInTimelineViewHolder.layoutId -> {
                CheckInTimelineViewHolder.create(parent)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
