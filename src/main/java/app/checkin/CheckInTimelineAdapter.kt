/*
 * A widget list adapter that gives `CheckInTimelineWidget` items their own view holder and leaves
 * every other widget to `WidgetListAdapter`. `getItemViewType` swaps in
 * `CheckInTimelineViewHolder.layoutId`, `onCreateViewHolder` maps that id back to a holder, and
 * `onBindViewHolder` binds directly whenever the base type is 626833.
 */
package app.checkin

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import me.obteno.io.architecture.widget.utils.Widget
import zallalin.CheckInTimelineViewHolder

class CheckInTimelineAdapter(
    private val listener: ResultListener
) : WidgetListAdapter(object : DiffUtil.ItemCallback<Widget>() {
    /**
     * Both checks return false, so DiffUtil treats every item of a submitted list as new and
     * rebinds all rows.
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
            // Only base type 626833 is inspected; a timeline widget there gets the holder's layout
            // id, and anything else keeps the base type.
            626833 -> {
                if (getItem(position) is CheckInTimelineWidget) {
                    CheckInTimelineViewHolder.layoutId
                } else {
                    super.getItemViewType(position)
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // This switches on the base type, not the overridden one, so every 626833 item binds
        // through `holder.bind`.
        when (super.getItemViewType(position)) {
            626833 -> {
                (getItem(position) as? Widget)?.run { holder.bind(this) }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            CheckInTimelineViewHolder.layoutId -> {
                CheckInTimelineViewHolder.create(parent)

            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
