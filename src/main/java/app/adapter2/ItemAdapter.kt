/*
 * Turns a mixed list of ListItem values into RecyclerView rows on top of FooterListAdapter.
 * getItemViewType maps each item's class to a view-type number, onCreateViewHolder maps that same
 * number back to a holder factory, and onBindViewHolder hands the item, or the widget it wraps, to
 * the holder before letting the base adapter bind. Rows that the base adapter does not report as
 * regular items use its own type, creation and binding. Board-post holders receive the shared
 * ResultListener, and comment holders receive the comment callback.
 */
package app.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.ui.holder.ActivitiesHeaderViewHolder
import app.ui.holder.CommentWidgetHolder
import app.ui.holder.DividerWidgetHolder
import app.widget.board.ActivityWidgetViewHolder
import app.widget.list.WidgetListBinder
import me.obteno.io.architecture.kotlin.FooterListAdapter

class ItemAdapter(
    val listener: ResultListener,
    private val commentWidgetCallback: WidgetListBinder.ItemActionListener
) : FooterListAdapter<Any>(ItemDiffCallback()) {
    /**
     * The four board-post types use small fixed numbers, while the other types reuse layout or
     * holder constants; every number returned below needs a matching branch in onCreateViewHolder.
     */
    var headerViewType = 0
    val issueWaitViewType = 1
    val issueCompleteViewType = 2
    val issueNoneViewType = 3

    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            // 626833 is the base adapter's view type for regular list items
            626833 -> {
                // For example, a HeaderItem gives 0, and onCreateViewHolder(0) then builds a
                // BoardPostViewHolder; an item of an unlisted class keeps the base type.
                when (val item = getItem(position)) {
                    is ListItem.HeaderItem -> headerViewType
                    is ListItem.IssueWaitItem -> issueWaitViewType
                    is ListItem.IssueCompleteItem -> issueCompleteViewType
                    is ListItem.IssueNoneItem -> issueNoneViewType
                    is ListItem.DividerItem -> DividerWidgetHolder.getItemLayoutRes()
                    is ListItem.ActivitiesHeaderItem -> ActivitiesHeaderViewHolder.viewType
                    is ListItem.ActivitiesItem -> ActivityWidgetViewHolder.layoutId
                    is ListItem.CommentItem -> CommentWidgetHolder.getItemLayoutRes()
                    is ListItem.MarginItem -> SpacerViewHolder.Factory.layoutResId
                    is ListItem.MoreItem -> ItemViewHolder.Factory.layoutResId
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                // Widget-backed items bind their inner widget, and every other non-null item binds
                // as the ListItem itself; a null item binds nothing here.
                when (val item = getItem(position)) {
                    is ListItem.DividerItem -> holder.bind(item.item)
                    is ListItem.ActivitiesHeaderItem -> holder.bind(item.item)
                    is ListItem.ActivitiesItem -> holder.bind(item.item)
                    is ListItem.CommentItem -> {
                        // The comment widget is given the holder's current adapter position before
                        // binding, so the holder sees where the row sits now.
                        item.item.position = holder.absoluteAdapterPosition
                        holder.bind(item.item)
                    }

                    else -> item?.let { holder.bind(it) }
                }
            }
        }

        // Runs for every position after the item-specific bind above, including rows the base
        // adapter handles on its own.
        super.onBindViewHolder(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // Branches are checked in order, so if two type numbers were equal the first matching
        // branch would win.
        return when (viewType) {
            headerViewType -> BoardPostViewHolder.Factory.create(parent, listener)
            issueWaitViewType -> PostDetailViewHolder.Factory.create(parent, listener)
            issueCompleteViewType -> SolveViewHolder.Factory.create(parent, listener)
            issueNoneViewType -> ContentViewHolder.Factory.create(parent, listener)
            DividerWidgetHolder.getItemLayoutRes() -> DividerWidgetHolder.create(parent)
            ActivitiesHeaderViewHolder.viewType -> ActivitiesHeaderViewHolder.create(
                parent
            )
            ActivityWidgetViewHolder.layoutId -> ActivityWidgetViewHolder.create(
                parent
            )
            CommentWidgetHolder.getItemLayoutRes() -> CommentWidgetHolder.create(
                parent,
                commentWidgetCallback
            )
            SpacerViewHolder.Factory.layoutResId -> SpacerViewHolder.Factory.create(parent)
            ItemViewHolder.Factory.layoutResId -> ItemViewHolder.Factory.create(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // Items are never reported as the same, so every update rebinds all rows
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }
    }
}
